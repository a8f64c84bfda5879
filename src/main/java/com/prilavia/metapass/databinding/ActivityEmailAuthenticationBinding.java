/*
 * Typed handle for the activity_email_authentication layout, exposing its included header as a
 * LayoutHeaderBinding and a button as plain fields. It declares no bindable variables, so all
 * data-driven work lives in the concrete subclass. The inflate overloads differ only in whether a
 * parent, an attach flag and a component are given; those without a component use
 * DataBindingUtil's default one before reaching inflateInternal with the layout id.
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

public abstract class ActivityEmailAuthenticationBinding extends ViewDataBinding {
  /**
   * Binding of the included header layout, so its title and views are reached through it rather
   * than through a raw view.
   */
  @NonNull
  public final com.prilavia.metapass.databinding.LayoutHeaderBinding include5;

  @NonNull
  public final android.widget.Button testButton;

  protected ActivityEmailAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.prilavia.metapass.databinding.LayoutHeaderBinding include5
      , android.widget.Button testButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include5 = include5;
    this.testButton = testButton;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false only uses root for layout parameters.
   */
  @NonNull
  public static ActivityEmailAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailAuthenticationBinding>inflateInternal(inflater, R.layout.activity_email_authentication, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmailAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailAuthenticationBinding>inflateInternal(inflater, R.layout.activity_email_authentication, null, false, component);
  }

  public static ActivityEmailAuthenticationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailAuthenticationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated tree; the layout id lets the base method choose the concrete
    // binding.
    return (ActivityEmailAuthenticationBinding)bind(component, view, R.layout.activity_email_authentication);
  }
}
