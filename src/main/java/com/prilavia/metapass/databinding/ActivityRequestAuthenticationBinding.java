/*
 * Abstract data-binding class for the activity_request_authentication layout, exposing confirm and
 * top-cancel buttons, a ConstraintLayout, two guidelines, three LinearLayouts, ten TextViews and a
 * plain View as public final fields. There are no included layouts and no bindable variables, so
 * instances only hand out views. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_request_authentication, using DataBindingUtil's
 * default component when the caller gives none.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

/**
 * Subclasses provide the located views through the protected constructor; callers reach this type
 * through the static factories below.
 */
public abstract class ActivityRequestAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final Button confirm;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final Button topCancel;

  @NonNull
  public final View view6;

  /**
   * Stores each view passed in; their order must match the parameter list, because several share a
   * type (ten TextViews, three LinearLayouts), so a swapped argument would still compile.
   */
  protected ActivityRequestAuthenticationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirm, ConstraintLayout constraintLayout6,
      Guideline guideline7, Guideline guideline8, LinearLayout linearLayout,
      LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView40,
      TextView textView42, TextView textView43, TextView textView53, TextView textView54,
      TextView textView55, TextView textView56, TextView textView57, TextView textView58,
      TextView textView59, TextView textView60, Button topCancel, View view6) {
    // The base class receives the component, the root and the count of observable slots before any
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.constraintLayout6 = constraintLayout6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.textView40 = textView40;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView53 = textView53;
    this.textView54 = textView54;
    this.textView55 = textView55;
    this.textView56 = textView56;
    this.textView57 = textView57;
    this.textView58 = textView58;
    this.textView59 = textView59;
    this.textView60 = textView60;
    this.topCancel = topCancel;
    this.view6 = view6;
  }

  @NonNull
  public static ActivityRequestAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so this overload behaves like the deprecated one with that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRequestAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through; when attachToRoot is true the inflated layout is added
    // to root.
    return ViewDataBinding.<ActivityRequestAuthenticationBinding>inflateInternal(inflater, R.layout.activity_request_authentication, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRequestAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRequestAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so layout parameters from a parent are not
    // applied.
    return ViewDataBinding.<ActivityRequestAuthenticationBinding>inflateInternal(inflater, R.layout.activity_request_authentication, null, false, component);
  }

  public static ActivityRequestAuthenticationBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, for example one set by an activity, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRequestAuthenticationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id and view; the result is cast to this
    // class.
    return (ActivityRequestAuthenticationBinding)bind(component, view, R.layout.activity_request_authentication);
  }
}
