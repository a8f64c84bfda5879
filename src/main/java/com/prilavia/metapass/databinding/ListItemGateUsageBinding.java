/*
 * Declares the data-binding API for the list_item_gate_usage row. It exposes the layout's views as
 * final fields and a GateUsage item plus a GateUsageHistoryViewModel as bindable variables. The
 * setters are abstract, so a concrete subclass decides how assigning a variable reaches the views;
 * the getters just return the protected fields. Overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated component-taking forms. Those
 * create or attach the binding through ViewDataBinding using this layout's id.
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
import com.prilavia.metapass.certification.history.GateUsageHistoryViewModel;
import com.prilavia.metapass.data.models.GateUsage;

public abstract class ListItemGateUsageBinding extends ViewDataBinding {
  /**
   * Both variables are protected so the implementing subclass can assign them in its setters and
   * read them while binding.
   */
  @Bindable
  protected GateUsageHistoryViewModel mViewModel;

  @Bindable
  protected GateUsage mItem;

  public final Guideline guideline27;

  public final Guideline guideline28;

  public final TextView textView84;

  public final TextView textView85;

  public final TextView textView86;

  public final TextView textView87;

  public final View view10;

  public final View view11;

  /**
   * Receives views already located by the subclass and the local observable field count, both
   * passed on to ViewDataBinding.
   */
  protected ListItemGateUsageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline27, Guideline guideline28, TextView textView84, TextView textView85,
      TextView textView86, TextView textView87, View view10, View view11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline27 = guideline27;
    this.guideline28 = guideline28;
    this.textView84 = textView84;
    this.textView85 = textView85;
    this.textView86 = textView86;
    this.textView87 = textView87;
    this.view10 = view10;
    this.view11 = view11;
  }

  public abstract void setViewModel(@Nullable GateUsageHistoryViewModel viewModel);

  @Nullable
  public GateUsageHistoryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setItem(@Nullable GateUsage Item);

  @Nullable
  public GateUsage getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemGateUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemGateUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGateUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.list_item_gate_usage and returns the binding created for
    // it, optionally attaching the result to root.
    return ViewDataBinding.<ListItemGateUsageBinding>inflateInternal(inflater, R.layout.list_item_gate_usage, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemGateUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemGateUsageBinding>inflateInternal(inflater, R.layout.list_item_gate_usage, null, false, component);
  }

  @NonNull
  public static ListItemGateUsageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGateUsageBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the three-argument bind inherited from ViewDataBinding for an already inflated
    // view. The cast assumes the view was inflated from this layout.
    return (ListItemGateUsageBinding)bind(component, view, R.layout.list_item_gate_usage);
  }
}
