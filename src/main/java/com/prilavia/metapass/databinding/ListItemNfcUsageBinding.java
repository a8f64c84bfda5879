/*
 * Declares the data-binding API for the list_item_nfc_usage row. It exposes two Guidelines, two
 * TextViews and two plain Views as final fields, with an NFCUsage item and a
 * GateUsageHistoryViewModel as bindable variables. The setters are abstract, so a concrete
 * subclass decides how a new variable updates the views; the getters only return the protected
 * fields. Overloads without a component pass DataBindingUtil's default component on to the
 * deprecated component-taking forms. Those inflate or bind through ViewDataBinding with this
 * layout's id.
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
import com.prilavia.metapass.data.models.NFCUsage;

public abstract class ListItemNfcUsageBinding extends ViewDataBinding {
  /**
   * Protected so the implementing subclass can assign the variables in its setters and read them
   * during binding.
   */
  @Bindable
  protected GateUsageHistoryViewModel mViewModel;

  @Bindable
  protected NFCUsage mItem;

  public final Guideline guideline27;

  public final Guideline guideline28;

  public final TextView textView84;

  public final TextView textView86;

  public final View view10;

  public final View view11;

  /**
   * The subclass locates the views and supplies them with its observable field count, which goes
   * straight to ViewDataBinding.
   */
  protected ListItemNfcUsageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline27, Guideline guideline28, TextView textView84, TextView textView86,
      View view10, View view11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline27 = guideline27;
    this.guideline28 = guideline28;
    this.textView84 = textView84;
    this.textView86 = textView86;
    this.view10 = view10;
    this.view11 = view11;
  }

  public abstract void setViewModel(@Nullable GateUsageHistoryViewModel viewModel);

  @Nullable
  public GateUsageHistoryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setItem(@Nullable NFCUsage Item);

  @Nullable
  public NFCUsage getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemNfcUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemNfcUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNfcUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.list_item_nfc_usage, creates the matching binding and
    // attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ListItemNfcUsageBinding>inflateInternal(inflater, R.layout.list_item_nfc_usage, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemNfcUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemNfcUsageBinding>inflateInternal(inflater, R.layout.list_item_nfc_usage, null, false, component);
  }

  @NonNull
  public static ListItemNfcUsageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNfcUsageBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the three-argument bind inherited from ViewDataBinding for an already inflated view.
    // The cast assumes the view came from this layout.
    return (ListItemNfcUsageBinding)bind(component, view, R.layout.list_item_nfc_usage);
  }
}
