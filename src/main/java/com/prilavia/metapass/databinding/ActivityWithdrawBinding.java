/*
 * Abstract data binding for the activity_withdraw layout. It exposes a checked text view, the
 * binding of the included header, a withdraw button, three text views and a bindable
 * WithdrawViewModel. setViewModel is left abstract, and getViewModel returns whatever mViewModel
 * holds, which is null until it is assigned. All factories go through ViewDataBinding with
 * R.layout.activity_withdraw, using DataBindingUtil's default component unless a component is
 * passed.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;
import com.prilavia.metapass.setting.withdrawal.WithdrawViewModel;

public abstract class ActivityWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckedTextView check;

  /**
   * Binding of the included header layout; its views are reached through this object.
   */
  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final TextView textView67;

  @NonNull
  public final Button withdraw;

  @NonNull
  public final TextView withdrawDesc22;

  @NonNull
  public final TextView withdrawDesc23;

  @Bindable
  protected WithdrawViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. Views are assigned in
   * the order of this signature.
   */
  protected ActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckedTextView check, LayoutHeaderBinding header, TextView textView67,
      Button withdraw, TextView withdrawDesc22, TextView withdrawDesc23) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.header = header;
    this.textView67 = textView67;
    this.withdraw = withdraw;
    this.withdrawDesc22 = withdrawDesc22;
    this.withdrawDesc23 = withdrawDesc23;
  }

  public abstract void setViewModel(@Nullable WithdrawViewModel viewModel);

  @Nullable
  public WithdrawViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. When attachToRoot is true, root must be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment: the caller must add the returned root itself.
    return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, null, false, component);
  }

  public static ActivityWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic result is cast, so the view must have been inflated from activity_withdraw.
    return (ActivityWithdrawBinding)bind(component, view, R.layout.activity_withdraw);
  }
}
