/*
 * Gives typed access to the single WebView of the mobile authentication layout, got by inflating
 * that layout or by binding an existing view. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind.
 * DataBindingUtil.getDefaultComponent() is filled in wherever no component is passed. No binding
 * variables exist, so webView is the only state and is fixed at construction.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public abstract class ActivityPopMobileAuthBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  protected ActivityPopMobileAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static ActivityPopMobileAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPopMobileAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPopMobileAuthBinding>inflateInternal(inflater, R.layout.activity_pop_mobile_auth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPopMobileAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPopMobileAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the view unattached, and its XML layout params are not
    // applied.
    return ViewDataBinding.<ActivityPopMobileAuthBinding>inflateInternal(inflater, R.layout.activity_pop_mobile_auth, null, false, component);
  }

  @NonNull
  public static ActivityPopMobileAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPopMobileAuthBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPopMobileAuthBinding)bind(component, view, R.layout.activity_pop_mobile_auth);
  }
}
