/*
 * Declares the typed handle for the activity_complete_issue layout: a confirm button plus a
 * bindable CertType variable whose setter is left to a subclass that drives the view updates.
 * Every inflate and bind overload funnels into ViewDataBinding's inflateInternal or bind with the
 * layout id. Overloads without a component pass DataBindingUtil's default component. Callers hold
 * this abstract type while the data binding runtime supplies the concrete instance.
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

public abstract class ActivityCompleteIssueBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button confirm;

  /**
   * Holds the last value passed to setType; getType returns it as is, null included.
   */
  @Bindable
  protected com.prilavia.metapass.data.models.CertType mType;

  protected ActivityCompleteIssueBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button confirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
  }

  /**
   * The subclass stores the value in mType, marks it dirty and requests a rebind so the
   * description text is recomputed.
   */
  public abstract void setType(@Nullable com.prilavia.metapass.data.models.CertType type);

  @Nullable
  public com.prilavia.metapass.data.models.CertType getType() {
    return mType;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root.
   */
  @NonNull
  public static ActivityCompleteIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompleteIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCompleteIssueBinding>inflateInternal(inflater, R.layout.activity_complete_issue, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompleteIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompleteIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompleteIssueBinding>inflateInternal(inflater, R.layout.activity_complete_issue, null, false, component);
  }

  public static ActivityCompleteIssueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompleteIssueBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a tree that is already inflated; the layout id lets the base method choose the
    // concrete binding.
    return (ActivityCompleteIssueBinding)bind(component, view, R.layout.activity_complete_issue);
  }
}
