/*
 * Holds the notification screen's view references and its view model slot. Static entry points
 * either inflate that layout or attach to a view that already exists. Each inflate and bind
 * overload without a component argument fills in the library's default component and forwards to
 * the overload that takes one. That overload hands the layout resource to the base class, and a
 * concrete subclass supplies setViewModel.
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

public abstract class ActivityNotificationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final com.prilavia.metapass.databinding.LayoutHeaderBinding include3;

  /**
   * Written by the subclass through setViewModel and returned as-is by getViewModel; it stays null
   * until a model is set.
   */
  @Bindable
  protected com.prilavia.metapass.setting.notification.NotificationViewModel mViewModel;

  protected ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout container
      , com.prilavia.metapass.databinding.LayoutHeaderBinding include3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.include3 = include3;
  }

  /**
   * getViewModel reads back whatever the implementation stores in mViewModel.
   */
  public abstract void setViewModel(@Nullable com.prilavia.metapass.setting.notification.NotificationViewModel viewModel);

  @Nullable
  public com.prilavia.metapass.setting.notification.NotificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both inflate paths end in the same layout resource, because this one only adds the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the returned root is detached and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, null, false, component);
  }

  public static ActivityNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind is given the notification layout resource; the cast assumes the binding
    // it returns is of this type.
    return (ActivityNotificationBinding)bind(component, view, R.layout.activity_notification);
  }
}
