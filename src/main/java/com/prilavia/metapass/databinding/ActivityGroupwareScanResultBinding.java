/*
 * Declares the data-binding contract for the activity_groupware_scan_result layout. It carries one
 * bindable string, the auth code, and offers factory methods that either inflate that layout or
 * attach to a view already inflated from it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id, so the concrete
 * subclass does the view lookup. Callers set the text through setAuthCode, which the subclass
 * implements to schedule a rebind; getAuthCode only reads the stored field.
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

public abstract class ActivityGroupwareScanResultBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.String mAuthCode;

  protected ActivityGroupwareScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAuthCode(@Nullable java.lang.String authCode);

  @Nullable
  public java.lang.String getAuthCode() {
    return mAuthCode;
  }

  @NonNull
  public static ActivityGroupwareScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so the result matches the four-argument overload
    // called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupwareScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupwareScanResultBinding>inflateInternal(inflater, R.layout.activity_groupware_scan_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupwareScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupwareScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityGroupwareScanResultBinding>inflateInternal(inflater, R.layout.activity_groupware_scan_result, null, false, component);
  }

  public static ActivityGroupwareScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupwareScanResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only when view belongs to activity_groupware_scan_result.
    return (ActivityGroupwareScanResultBinding)bind(component, view, R.layout.activity_groupware_scan_result);
  }
}
