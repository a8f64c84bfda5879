/*
 * Abstract data binding for the activity_tnc agreement screen. It holds an agree-all checkbox with
 * its row, two single agreement checkboxes each with a description text and a layout, a confirm
 * button, a description text, a progress bar with its own layout, and the binding of the included
 * app bar. The layout declares no bindable variables, so only view references are kept here, and a
 * subclass performs the binding. The factories inflate or bind activity_tnc through
 * ViewDataBinding, using DataBindingUtil's default component unless one is given.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public abstract class ActivityTncBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout agreeAllLayout;

  @NonNull
  public final RelativeLayout agreeDesc1Layout;

  @NonNull
  public final RelativeLayout agreeDesc2Layout;

  @NonNull
  public final AppCompatCheckBox checkAgree1;

  @NonNull
  public final AppCompatCheckBox checkAgree2;

  @NonNull
  public final AppCompatCheckBox checkAgreeAll;

  /**
   * checkDesc1 and checkDesc2 get their text from the binding itself (HTML string resources in the
   * subclass), not from the activity.
   */
  @NonNull
  public final TextView checkDesc1;

  @NonNull
  public final TextView checkDesc2;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progresslayout;

  /**
   * Binding of the included app bar layout; its views are reached through this object.
   */
  @NonNull
  public final LayoutAppbarBinding toolbar;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. Views arrive in the
   * order of this signature, not in layout order.
   */
  protected ActivityTncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout agreeAllLayout, RelativeLayout agreeDesc1Layout,
      RelativeLayout agreeDesc2Layout, AppCompatCheckBox checkAgree1,
      AppCompatCheckBox checkAgree2, AppCompatCheckBox checkAgreeAll, TextView checkDesc1,
      TextView checkDesc2, Button confirmBtn, TextView desc, ProgressBar progressBar,
      RelativeLayout progresslayout, LayoutAppbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeAllLayout = agreeAllLayout;
    this.agreeDesc1Layout = agreeDesc1Layout;
    this.agreeDesc2Layout = agreeDesc2Layout;
    this.checkAgree1 = checkAgree1;
    this.checkAgree2 = checkAgree2;
    this.checkAgreeAll = checkAgreeAll;
    this.checkDesc1 = checkDesc1;
    this.checkDesc2 = checkDesc2;
    this.confirmBtn = confirmBtn;
    this.desc = desc;
    this.progressBar = progressBar;
    this.progresslayout = progresslayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true, root must be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the detached variant below, always with
    // R.layout.activity_tnc.
    return ViewDataBinding.<ActivityTncBinding>inflateInternal(inflater, R.layout.activity_tnc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller must add the returned root itself.
    return ViewDataBinding.<ActivityTncBinding>inflateInternal(inflater, R.layout.activity_tnc, null, false, component);
  }

  public static ActivityTncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTncBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic result is cast, so the view must have been inflated from activity_tnc.
    return (ActivityTncBinding)bind(component, view, R.layout.activity_tnc);
  }
}
