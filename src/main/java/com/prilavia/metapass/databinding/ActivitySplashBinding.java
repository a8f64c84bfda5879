/*
 * Holds the splash layout's two image views and text view, along with a splash view model slot.
 * Static helpers inflate the activity_splash layout or attach a binding to an existing view.
 * Overloads without a component argument add the library's default component and forward to those
 * that take one, and a concrete subclass implements setViewModel.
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

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView companyLogoImage;

  @NonNull
  public final android.widget.ImageView defaultLogoImage;

  @NonNull
  public final android.widget.TextView textView;

  /**
   * Written by the subclass's setViewModel and returned as-is by getViewModel; it is null until
   * then.
   */
  @Bindable
  protected com.prilavia.metapass.activity.SplashViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable slots the subclass will watch,
   * and the three views are stored as given.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView companyLogoImage
      , android.widget.ImageView defaultLogoImage
      , android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyLogoImage = companyLogoImage;
    this.defaultLogoImage = defaultLogoImage;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable com.prilavia.metapass.activity.SplashViewModel viewModel);

  @Nullable
  public com.prilavia.metapass.activity.SplashViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, so both single-argument and component paths inflate the
    // same resource.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and no attach, so the caller must add the root to a
    // hierarchy.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns a binding of this type for the splash layout
    // resource.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
