/*
 * Declares the binding for activity_main. It exposes the badge view, the container FrameLayout and
 * the notification ImageView, and it carries one bindable MainViewModel. Callers obtain it through
 * the static overloads, which all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the activity_main layout id. They then call setViewModel, which the subclass implements to
 * store the model and schedule a rebind. getViewModel only returns the stored reference, which is
 * null until set.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View badge;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.ImageView notification;

  @Bindable
  protected com.prilavia.metapass.main.MainViewModel mViewModel;

  /**
   * The subclass supplies the three id-mapped views; they are final, so the set of exposed views
   * is fixed at construction.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View badge
      , android.widget.FrameLayout container
      , android.widget.ImageView notification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.container = container;
    this.notification = notification;
  }

  public abstract void setViewModel(@Nullable com.prilavia.metapass.main.MainViewModel viewModel);

  @Nullable
  public com.prilavia.metapass.main.MainViewModel getViewModel() {
    // Returns the stored model without any binding pass, so it reflects the last setViewModel call
    // at once.
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the activity_main layout id, so the returned binding matches that layout.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching leave the caller to add getRoot() to a hierarchy.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only for a view inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
