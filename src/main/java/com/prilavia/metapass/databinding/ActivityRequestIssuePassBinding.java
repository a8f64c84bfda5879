/*
 * Abstract data-binding class for the activity_request_issue_pass layout. It exposes the form's
 * views as public final fields: department, manager and purpose EditTexts, an issue button,
 * labels, a spacer and the included header binding. It also holds a bindable
 * RequestIssuePassViewModel that subclasses set through setViewModel and that getViewModel
 * returns. Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with this layout's id, using DataBindingUtil's default component when none is supplied.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;
import com.prilavia.metapass.issue.RequestIssuePassViewModel;

public abstract class ActivityRequestIssuePassBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final EditText department;

  @NonNull
  public final TextView editTextTextPersonName;

  @NonNull
  public final TextView editTextTextPersonName2;

  /**
   * Binding for the included header layout, exposed so callers can reach the header's own views.
   */
  @NonNull
  public final LayoutHeaderBinding include6;

  @NonNull
  public final Button issue;

  @NonNull
  public final EditText manager;

  @NonNull
  public final EditText purpose;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView103;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView61;

  @Bindable
  protected RequestIssuePassViewModel mViewModel;

  /**
   * Receives the views already located by a subclass and stores each one; the view model is not
   * set here.
   */
  protected ActivityRequestIssuePassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout7, EditText department,
      TextView editTextTextPersonName, TextView editTextTextPersonName2, LayoutHeaderBinding include6,
      Button issue, EditText manager, EditText purpose, Space space, TextView textView101,
      TextView textView102, TextView textView103, TextView textView48, TextView textView49,
      TextView textView51, TextView textView52, TextView textView61) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout7 = constraintLayout7;
    this.department = department;
    this.editTextTextPersonName = editTextTextPersonName;
    this.editTextTextPersonName2 = editTextTextPersonName2;
    this.include6 = include6;
    this.issue = issue;
    this.manager = manager;
    this.purpose = purpose;
    this.space = space;
    this.textView101 = textView101;
    this.textView102 = textView102;
    this.textView103 = textView103;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView61 = textView61;
  }

  /**
   * Abstract, so each concrete binding decides how storing the view model schedules a rebind of
   * the layout.
   */
  public abstract void setViewModel(@Nullable RequestIssuePassViewModel viewModel);

  @Nullable
  public RequestIssuePassViewModel getViewModel() {
    // Returns the last view model set, or null if none has been.
    return mViewModel;
  }

  @NonNull
  public static ActivityRequestIssuePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so both overloads inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRequestIssuePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged to inflateInternal.
    return ViewDataBinding.<ActivityRequestIssuePassBinding>inflateInternal(inflater, R.layout.activity_request_issue_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRequestIssuePassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRequestIssuePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityRequestIssuePassBinding>inflateInternal(inflater, R.layout.activity_request_issue_pass, null, false, component);
  }

  public static ActivityRequestIssuePassBinding bind(@NonNull View view) {
    // Binds an existing view from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRequestIssuePassBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id; the result is cast to this class.
    return (ActivityRequestIssuePassBinding)bind(component, view, R.layout.activity_request_issue_pass);
  }
}
