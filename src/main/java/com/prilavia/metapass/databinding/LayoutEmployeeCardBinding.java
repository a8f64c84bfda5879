/*
 * Declares the typed binding for layout_employee_card. Public final fields expose the card's views
 * and mViewModel holds the HomeViewModel bound to them. The static inflate and bind methods create
 * an instance through ViewDataBinding from that layout resource. Subclasses implement setViewModel
 * and perform the binding itself.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;
import com.prilavia.metapass.home.HomeViewModel;

public abstract class LayoutEmployeeCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView employeeImageView;

  @NonNull
  public final Button issuePassCardButton;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView revokedBadge;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final View view;

  @NonNull
  public final View view4;

  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Receives views a subclass has already located. _localFieldCount tells the base class how many
   * observable fields that subclass registers.
   */
  protected LayoutEmployeeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView employeeImageView, Button issuePassCardButton, ImageView qrCode,
      TextView revokedBadge, TextView textView10, TextView textView20, TextView textView21,
      TextView textView7, TextView textView8, TextView textView9, View view, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.employeeImageView = employeeImageView;
    this.issuePassCardButton = issuePassCardButton;
    this.qrCode = qrCode;
    this.revokedBadge = revokedBadge;
    this.textView10 = textView10;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.view = view;
    this.view4 = view4;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutEmployeeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot true the inflated view is added to
    // root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmployeeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEmployeeCardBinding>inflateInternal(inflater, R.layout.layout_employee_card, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEmployeeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmployeeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes R.layout.layout_employee_card so the base class builds the binding for this layout
    // only.
    return ViewDataBinding.<LayoutEmployeeCardBinding>inflateInternal(inflater, R.layout.layout_employee_card, null, false, component);
  }

  public static LayoutEmployeeCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmployeeCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast expects the view to come from
    // layout_employee_card, the resource passed alongside it.
    return (LayoutEmployeeCardBinding)bind(component, view, R.layout.layout_employee_card);
  }
}
