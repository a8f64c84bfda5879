/*
 * Declares the typed handle for the layout_pass_card layout. Public final fields expose its views,
 * including a ConstraintLayout, two guidelines and several text views. A protected HomeViewModel
 * field holds the layout's single variable. Every static inflate and bind method ends in
 * ViewDataBinding, which returns the concrete binding for that layout id. The subclass implements
 * setViewModel and drives the bound views from the model's pass certificate.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;
import com.prilavia.metapass.home.HomeViewModel;

public abstract class LayoutPassCardBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once by the constructor. The subclass binds no values to
   * groupware, the two guidelines or imageView4, so these are exposed only for direct access.
   */
  @NonNull
  public final ConstraintLayout groupware;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView10;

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
  protected LayoutPassCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout groupware, Guideline guideline, Guideline guideline2, ImageView imageView4,
      TextView textView10, TextView textView7, TextView textView8, TextView textView9, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupware = groupware;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imageView4 = imageView4;
    this.textView10 = textView10;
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
  public static LayoutPassCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, using DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPassCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPassCardBinding>inflateInternal(inflater, R.layout.layout_pass_card, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPassCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPassCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false means the caller must add the returned root to a view
    // hierarchy itself.
    return ViewDataBinding.<LayoutPassCardBinding>inflateInternal(inflater, R.layout.layout_pass_card, null, false, component);
  }

  public static LayoutPassCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPassCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding built for layout_pass_card.
    // The view passed in must be that layout's root.
    return (LayoutPassCardBinding)bind(component, view, R.layout.layout_pass_card);
  }
}
