/*
 * Data-binding base for the recovery screen, holding its container FrameLayout, an included header
 * binding and a bindable RecoveryViewModel. Instances come from the static inflate and bind
 * overloads. These all resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind for the
 * recovery layout, using DataBindingUtil.getDefaultComponent() when no component is given. The
 * view model is written through the abstract setViewModel and read back through getViewModel.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;
import com.prilavia.metapass.recovery.RecoveryViewModel;

public abstract class ActivityRecoveryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * The header is an included layout, exposed as its own binding, so its views are reached through
   * this nested object.
   */
  @NonNull
  public final LayoutHeaderBinding include11;

  /**
   * Marked bindable so that layout expressions can read it.
   */
  @Bindable
  protected RecoveryViewModel mViewModel;

  protected ActivityRecoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, LayoutHeaderBinding include11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.include11 = include11;
  }

  public abstract void setViewModel(@Nullable RecoveryViewModel viewModel);

  @Nullable
  public RecoveryViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecoveryBinding>inflateInternal(inflater, R.layout.activity_recovery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root is not attached and its XML layout params are not
    // applied.
    return ViewDataBinding.<ActivityRecoveryBinding>inflateInternal(inflater, R.layout.activity_recovery, null, false, component);
  }

  @NonNull
  public static ActivityRecoveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecoveryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecoveryBinding)bind(component, view, R.layout.activity_recovery);
  }
}
