/*
 * Abstract data binding for the activity_select_service layout. It holds the inflated image view
 * and the register and restore buttons, plus a bindable SplashViewModel slot that only a concrete
 * subclass can fill, through setViewModel. Instances come from the static inflate and bind
 * factories. Each factory ends in ViewDataBinding with this layout's resource id and uses
 * DataBindingUtil's default component unless a component is passed.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.SplashViewModel;

public abstract class ActivitySelectServiceBinding extends ViewDataBinding {
  public final ImageView imageView20;

  public final Button registerBtn;

  public final Button restoreBtn;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel hands it back unchanged.
   */
  @Bindable
  protected SplashViewModel mViewModel;

  protected ActivitySelectServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView20, Button registerBtn, Button restoreBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView20 = imageView20;
    this.registerBtn = registerBtn;
    this.restoreBtn = restoreBtn;
  }

  public abstract void setViewModel(@Nullable SplashViewModel viewModel);

  @Nullable
  public SplashViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySelectServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and delegates. When attachToRoot is true the inflated
    // view is added to root, which is then required.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectServiceBinding>inflateInternal(inflater, R.layout.activity_select_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachment is off, so the view comes back detached and the caller
    // must place it.
    return ViewDataBinding.<ActivitySelectServiceBinding>inflateInternal(inflater, R.layout.activity_select_service, null, false, component);
  }

  public static ActivitySelectServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic result is cast, so the view must have been inflated from
    // activity_select_service.
    return (ActivitySelectServiceBinding)bind(component, view, R.layout.activity_select_service);
  }
}
