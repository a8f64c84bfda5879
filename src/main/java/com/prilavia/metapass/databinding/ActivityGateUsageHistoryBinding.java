/*
 * Typed handle for the activity_gate_usage_history layout, exposing the included header binding
 * and a RecyclerView, plus a bindable GateUsageHistoryViewModel. The subclass implements
 * setViewModel and turns the view model's data into list contents and a header title. Every
 * inflate and bind overload passes the layout id to ViewDataBinding, with DataBindingUtil's
 * default component used where none is given.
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

public abstract class ActivityGateUsageHistoryBinding extends ViewDataBinding {
  /**
   * Binding of the included header layout, reached through it rather than through a raw view.
   */
  @NonNull
  public final com.prilavia.metapass.databinding.LayoutHeaderBinding include9;

  /**
   * Its items are supplied by the subclass from the view model's data.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listView;

  /**
   * Holds the last value passed to setViewModel; getViewModel returns it as is, null included.
   */
  @Bindable
  protected com.prilavia.metapass.certification.history.GateUsageHistoryViewModel mViewModel;

  protected ActivityGateUsageHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.prilavia.metapass.databinding.LayoutHeaderBinding include9
      , androidx.recyclerview.widget.RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include9 = include9;
    this.listView = listView;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind so the list is refreshed
   * from the new view model.
   */
  public abstract void setViewModel(@Nullable com.prilavia.metapass.certification.history.GateUsageHistoryViewModel viewModel);

  @Nullable
  public com.prilavia.metapass.certification.history.GateUsageHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGateUsageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGateUsageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGateUsageHistoryBinding>inflateInternal(inflater, R.layout.activity_gate_usage_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGateUsageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGateUsageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGateUsageHistoryBinding>inflateInternal(inflater, R.layout.activity_gate_usage_history, null, false, component);
  }

  public static ActivityGateUsageHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGateUsageHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated tree; the layout id lets the base method choose the concrete
    // binding.
    return (ActivityGateUsageHistoryBinding)bind(component, view, R.layout.activity_gate_usage_history);
  }
}
