/*
 * Abstract data-binding class for the activity_request_auth layout that exposes its views as
 * public final fields: text views such as organizationTv, timeTv, purposeTv and authData, the OK
 * and cancel buttons, two guidelines, a scroll view and the included app bar's binding. Every
 * static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this
 * layout's id, using DataBindingUtil's default component when the caller supplies none. It
 * declares no bindable variables, so instances only hand out views.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public abstract class ActivityRequestAuthBinding extends ViewDataBinding {
  @NonNull
  public final TextView authData;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView organizationTv;

  @NonNull
  public final TextView purposeTv;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final LayoutAppbarBinding toolbar;

  /**
   * Subclasses supply the already-located views; _localFieldCount is the number of observable
   * slots the base class tracks (ActivityRequestAuthBindingImpl passes 1, for the toolbar).
   */
  protected ActivityRequestAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authData, LinearLayout bottom, Button cancelBtn, Guideline guideline10,
      Guideline guideline9, Button okBtn, TextView organizationTv, TextView purposeTv,
      ScrollView scrollView2, TextView textView41, TextView timeTv, LayoutAppbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authData = authData;
    this.bottom = bottom;
    this.cancelBtn = cancelBtn;
    this.guideline10 = guideline10;
    this.guideline9 = guideline9;
    this.okBtn = okBtn;
    this.organizationTv = organizationTv;
    this.purposeTv = purposeTv;
    this.scrollView2 = scrollView2;
    this.textView41 = textView41;
    this.timeTv = timeTv;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityRequestAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component, so both routes
    // inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRequestAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, and the cast result is returned as this
    // binding type.
    return ViewDataBinding.<ActivityRequestAuthBinding>inflateInternal(inflater, R.layout.activity_request_auth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRequestAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRequestAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityRequestAuthBinding>inflateInternal(inflater, R.layout.activity_request_auth, null, false, component);
  }

  public static ActivityRequestAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRequestAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from this layout; the result is cast to this class.
    return (ActivityRequestAuthBinding)bind(component, view, R.layout.activity_request_auth);
  }
}
