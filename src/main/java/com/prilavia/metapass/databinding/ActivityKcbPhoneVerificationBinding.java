/*
 * Declares the binding for activity_kcb_phone_verification, which exposes its WebView and has no
 * bindable variables. Every inflate and bind overload routes through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The shorter
 * overloads add DataBindingUtil.getDefaultComponent(). The subclass passes in the WebView found
 * during view mapping, so the field is set once at construction.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public abstract class ActivityKcbPhoneVerificationBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView webView;

  protected ActivityKcbPhoneVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stores the WebView from the subclass's bindings array, so it is usable as soon as
    // construction ends.
    this.webView = webView;
  }

  @NonNull
  public static ActivityKcbPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component; attachToRoot true needs a
    // non-null root to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKcbPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityKcbPhoneVerificationBinding>inflateInternal(inflater, R.layout.activity_kcb_phone_verification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKcbPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKcbPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching leaves the caller to place getRoot() in a hierarchy.
    return ViewDataBinding.<ActivityKcbPhoneVerificationBinding>inflateInternal(inflater, R.layout.activity_kcb_phone_verification, null, false, component);
  }

  public static ActivityKcbPhoneVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKcbPhoneVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only for a view inflated from activity_kcb_phone_verification.
    return (ActivityKcbPhoneVerificationBinding)bind(component, view, R.layout.activity_kcb_phone_verification);
  }
}
