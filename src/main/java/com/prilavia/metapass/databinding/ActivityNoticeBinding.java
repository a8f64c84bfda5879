/*
 * Declares the binding for activity_notice, which exposes the container FrameLayout and the
 * binding of an included header layout as include8. It has no bindable variables of its own, and
 * the subclass drives the header's content. The inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the activity_notice layout id. The
 * shorter overloads add DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityNoticeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final com.prilavia.metapass.databinding.LayoutHeaderBinding include8;

  protected ActivityNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout container
      , com.prilavia.metapass.databinding.LayoutHeaderBinding include8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    // Both references come from the subclass's bindings array and are final from here on.
    this.include8 = include8;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoticeBinding>inflateInternal(inflater, R.layout.activity_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching leaves the caller to place getRoot() in a hierarchy.
    return ViewDataBinding.<ActivityNoticeBinding>inflateInternal(inflater, R.layout.activity_notice, null, false, component);
  }

  public static ActivityNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only for a view inflated from activity_notice.
    return (ActivityNoticeBinding)bind(component, view, R.layout.activity_notice);
  }
}
