/*
 * Abstract binding for layout_header with two ImageButtons, a TextView and a plain View, plus
 * three bindable variables: backInvisible, closeVisible and title. Each variable has an abstract
 * setter that the subclass implements and a getter that returns the stored field. The inflate and
 * bind overloads without a component forward to DataBindingUtil's default component.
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

public abstract class LayoutHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton backButton;

  @NonNull
  public final android.widget.ImageButton closeButton;

  @NonNull
  public final android.widget.TextView textView11;

  @NonNull
  public final android.view.View view3;

  /**
   * This is a boxed Boolean, so null is a value distinct from false; code that reads it must
   * handle null before unboxing. The same holds for mCloseVisible.
   */
  @Bindable
  protected java.lang.Boolean mBackInvisible;

  @Bindable
  protected java.lang.Boolean mCloseVisible;

  /**
   * Null until setTitle is called.
   */
  @Bindable
  protected java.lang.String mTitle;

  protected LayoutHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageButton backButton
      , android.widget.ImageButton closeButton
      , android.widget.TextView textView11
      , android.view.View view3) {
    // Views are stored once in final fields, so the subclass must supply them in this parameter
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.textView11 = textView11;
    this.view3 = view3;
  }

  /**
   * The getters below read the protected fields directly, so they reflect whatever the subclass
   * setter stored.
   */
  public abstract void setBackInvisible(@Nullable java.lang.Boolean backInvisible);

  @Nullable
  public java.lang.Boolean getBackInvisible() {
    return mBackInvisible;
  }

  public abstract void setCloseVisible(@Nullable java.lang.Boolean closeVisible);

  @Nullable
  public java.lang.Boolean getCloseVisible() {
    return mCloseVisible;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the header is added to root; with false, root is used only for layout
    // params.
    return ViewDataBinding.<LayoutHeaderBinding>inflateInternal(inflater, R.layout.layout_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the header's root gets no layout params from a container.
    return ViewDataBinding.<LayoutHeaderBinding>inflateInternal(inflater, R.layout.layout_header, null, false, component);
  }

  public static LayoutHeaderBinding bind(@NonNull View view) {
    // Wraps an already inflated header view without creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHeaderBinding)bind(component, view, R.layout.layout_header);
  }
}
