/*
 * Typed handle for the activity_faq layout, exposing its included header as a LayoutHeaderBinding
 * and a WebView as plain fields. It declares no bindable variables; the header title is set by the
 * concrete subclass. The inflate and bind overloads differ only in parent, attach flag and
 * component, and those without a component use DataBindingUtil's default before reaching
 * ViewDataBinding with the layout id.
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

public abstract class ActivityFaqBinding extends ViewDataBinding {
  /**
   * Binding of the included header layout, reached through it rather than through a raw view.
   */
  @NonNull
  public final com.prilavia.metapass.databinding.LayoutHeaderBinding include7;

  /**
   * Content is not loaded here; screen code must load a page into it.
   */
  @NonNull
  public final android.webkit.WebView webView;

  protected ActivityFaqBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.prilavia.metapass.databinding.LayoutHeaderBinding include7
      , android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include7 = include7;
    this.webView = webView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFaqBinding>inflateInternal(inflater, R.layout.activity_faq, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFaqBinding>inflateInternal(inflater, R.layout.activity_faq, null, false, component);
  }

  public static ActivityFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaqBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated tree; the layout id lets the base method choose the concrete
    // binding.
    return (ActivityFaqBinding)bind(component, view, R.layout.activity_faq);
  }
}
