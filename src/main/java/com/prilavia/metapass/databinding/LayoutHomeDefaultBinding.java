/*
 * Declares the typed handle for the layout_home_default layout. Public final fields give direct
 * access to its views, and a protected HomeViewModel field holds the single variable the layout
 * binds. Every static inflate and bind method ends in ViewDataBinding, which returns the concrete
 * binding object for that layout id. The subclass implements setViewModel and keeps the views in
 * step with the model.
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

public abstract class LayoutHomeDefaultBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, by the constructor, from the views the subclass
   * finds in the inflated layout.
   */
  @NonNull
  public final Button employeeIssueBtn;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final Button passRequestBtn;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final View view4;

  /**
   * getViewModel reads this field. The subclass's setViewModel writes it and then schedules a
   * rebind.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class reserves for this binding.
   */
  protected LayoutHomeDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button employeeIssueBtn, ImageView imageView4, Button passRequestBtn, TextView textView7,
      TextView textView8, TextView textView9, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.employeeIssueBtn = employeeIssueBtn;
    this.imageView4 = imageView4;
    this.passRequestBtn = passRequestBtn;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.view4 = view4;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutHomeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, using DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeDefaultBinding>inflateInternal(inflater, R.layout.layout_home_default, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, so the root's layout params are
    // not resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeDefaultBinding>inflateInternal(inflater, R.layout.layout_home_default, null, false, component);
  }

  public static LayoutHomeDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding built for layout_home_default.
    // The view passed in must be the root of that layout.
    return (LayoutHomeDefaultBinding)bind(component, view, R.layout.layout_home_default);
  }
}
