/*
 * Holds typed references to the app bar layout's toolbar, its bottom line view, title text and
 * back button, and creates instances through the data binding library. The class only stores
 * views. The concrete object comes from ViewDataBinding.inflateInternal or bind, which resolve
 * R.layout.layout_appbar. Overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the overload that takes one.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public abstract class LayoutAppbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar appbar;

  @NonNull
  public final View appbarBottomLine;

  @NonNull
  public final AppCompatTextView appbarTitle;

  @NonNull
  public final ImageButton back;

  /**
   * The four views are assigned once here and, being final, keep pointing at the same views for
   * the binding's lifetime; _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected LayoutAppbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar appbar, View appbarBottomLine, AppCompatTextView appbarTitle, ImageButton back) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.appbarBottomLine = appbarBottomLine;
    this.appbarTitle = appbarTitle;
    this.back = back;
  }

  @NonNull
  public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated layout is added to root.
    return ViewDataBinding.<LayoutAppbarBinding>inflateInternal(inflater, R.layout.layout_appbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned binding's root view is left detached for
    // the caller to add.
    return ViewDataBinding.<LayoutAppbarBinding>inflateInternal(inflater, R.layout.layout_appbar, null, false, component);
  }

  public static LayoutAppbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAppbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general ViewDataBinding type for
    // the given layout ID.
    return (LayoutAppbarBinding)bind(component, view, R.layout.layout_appbar);
  }
}
