/*
 * Base type for the notification list row binding. It holds the row's two guidelines, two text
 * views and a plain View, plus bindable notification item and view model fields whose setters a
 * generated subclass supplies. Static factories either inflate list_item_notification or attach to
 * an already inflated view, using DataBindingUtil's default component when none is given.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;
import com.prilavia.metapass.data.models.Notification;
import com.prilavia.metapass.setting.notification.NotificationViewModel;

public abstract class ListItemNotificationBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final View view18;

  /**
   * Protected so the generated subclass can read it in its bindings and click handler; outside
   * code goes through getViewModel.
   */
  @Bindable
  protected NotificationViewModel mViewModel;

  @Bindable
  protected Notification mItem;

  /**
   * The subclass passes 1 as the local field count because it observes one field of the item.
   */
  protected ListItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline5, Guideline guideline6, TextView textView38, TextView textView39,
      View view18) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.view18 = view18;
  }

  public abstract void setViewModel(@Nullable NotificationViewModel viewModel);

  @Nullable
  public NotificationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setItem(@Nullable Notification item);

  @Nullable
  public Notification getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemNotificationBinding>inflateInternal(inflater, R.layout.list_item_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ListItemNotificationBinding>inflateInternal(inflater, R.layout.list_item_notification, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_notification, using the default component.
   */
  public static ListItemNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemNotificationBinding)bind(component, view, R.layout.list_item_notification);
  }
}
