/*
 * Typed handle for the activity_employee_badge_email_otp layout, giving direct access to its edit
 * field, text views, buttons and included app bar binding. It declares no bindable variables, so
 * screen code reads and writes these views itself rather than through expressions. Every inflate
 * and bind overload passes the layout id to ViewDataBinding, with DataBindingUtil's default
 * component used wherever none is given.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public abstract class ActivityEmployeeBadgeEmailOtpBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText authCode;

  @NonNull
  public final android.widget.TextView countTimer;

  @NonNull
  public final android.widget.TextView desc;

  @NonNull
  public final android.widget.TextView errorMessage;

  @NonNull
  public final android.widget.Button resendBtn;

  /**
   * Included app bar layout, exposed as its own binding rather than as a raw view.
   */
  @NonNull
  public final com.prilavia.metapass.databinding.LayoutAppbarBinding toolbar;

  @NonNull
  public final android.widget.Button verifyBtn;

  /**
   * The subclass passes views in this argument order; the order alone decides which view lands in
   * which field, so swapping two arguments of the same type would bind the wrong view without any
   * error.
   */
  protected ActivityEmployeeBadgeEmailOtpBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.EditText authCode
      , android.widget.TextView countTimer
      , android.widget.TextView desc
      , android.widget.TextView errorMessage
      , android.widget.Button resendBtn
      , com.prilavia.metapass.databinding.LayoutAppbarBinding toolbar
      , android.widget.Button verifyBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authCode = authCode;
    this.countTimer = countTimer;
    this.desc = desc;
    this.errorMessage = errorMessage;
    this.resendBtn = resendBtn;
    this.toolbar = toolbar;
    this.verifyBtn = verifyBtn;
  }

  /**
   * attachToRoot true adds the inflated tree to root.
   */
  @NonNull
  public static ActivityEmployeeBadgeEmailOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmployeeBadgeEmailOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmployeeBadgeEmailOtpBinding>inflateInternal(inflater, R.layout.activity_employee_badge_email_otp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmployeeBadgeEmailOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmployeeBadgeEmailOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEmployeeBadgeEmailOtpBinding>inflateInternal(inflater, R.layout.activity_employee_badge_email_otp, null, false, component);
  }

  public static ActivityEmployeeBadgeEmailOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmployeeBadgeEmailOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated tree; the layout id lets the base method choose the concrete
    // binding.
    return (ActivityEmployeeBadgeEmailOtpBinding)bind(component, view, R.layout.activity_employee_badge_email_otp);
  }
}
