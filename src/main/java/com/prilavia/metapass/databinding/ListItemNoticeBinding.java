/*
 * Declares the view fields of the notice list row and two bindable variables, a notice item and
 * its view model, and leaves their setters to a generated subclass. Static inflate and bind
 * methods create an instance from the list_item_notice layout, either by inflating it or by
 * wrapping an existing view. Each path ends in ViewDataBinding's internal helpers.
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
import com.prilavia.metapass.data.models.Notice;
import com.prilavia.metapass.setting.notice.NoticeViewModel;

public abstract class ListItemNoticeBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline23;

  @NonNull
  public final Guideline guideline24;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final TextView textView79;

  @NonNull
  public final View view9;

  @Bindable
  protected NoticeViewModel mViewModel;

  @Bindable
  protected Notice mItem;

  /**
   * The local field count tells the base class how many observable fields the subclass watches;
   * the view references come from slots mapped by the subclass.
   */
  protected ListItemNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline23, Guideline guideline24, TextView textView78, TextView textView79,
      View view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline23 = guideline23;
    this.guideline24 = guideline24;
    this.textView78 = textView78;
    this.textView79 = textView79;
    this.view9 = view9;
  }

  public abstract void setViewModel(@Nullable NoticeViewModel viewModel);

  @Nullable
  public NoticeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setItem(@Nullable Notice item);

  @Nullable
  public Notice getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component, so the deprecated overload below does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemNoticeBinding>inflateInternal(inflater, R.layout.list_item_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemNoticeBinding>inflateInternal(inflater, R.layout.list_item_notice, null, false, component);
  }

  public static ListItemNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so this cast relies on the view having been
    // inflated from list_item_notice.
    return (ListItemNoticeBinding)bind(component, view, R.layout.list_item_notice);
  }
}
