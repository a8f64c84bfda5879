/*
 * Holds typed references to the five views of the dialog_qr_code layout, plus a bindable
 * QRCodeDialogViewModel, and supplies static factories that inflate that layout or wrap a view
 * already inflated from it. Overloads without a component pass DataBindingUtil's default component
 * to those that take one, which hand the layout id to ViewDataBinding. The subclass implements
 * setViewModel; the base only keeps the model for getViewModel.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;
import com.prilavia.metapass.home.QRCodeDialogViewModel;

public abstract class DialogQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final View view2;

  /**
   * Null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected QRCodeDialogViewModel mViewModel;

  /**
   * The subclass passes views in this order and a local field count of 1, for the one observed
   * LiveData.
   */
  protected DialogQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirm, ImageView imageView8, ImageView qrcode, TextView textView13, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.imageView8 = imageView8;
    this.qrcode = qrcode;
    this.textView13 = textView13;
    this.view2 = view2;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind that reloads
   * imageView8.
   */
  public abstract void setViewModel(@Nullable QRCodeDialogViewModel viewModel);

  @Nullable
  public QRCodeDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_qr_code and returns its binding. With attachToRoot true the root is
    // added to root.
    return ViewDataBinding.<DialogQrCodeBinding>inflateInternal(inflater, R.layout.dialog_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached; the caller places getRoot() itself.
    return ViewDataBinding.<DialogQrCodeBinding>inflateInternal(inflater, R.layout.dialog_qr_code, null, false, component);
  }

  public static DialogQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the view was inflated from dialog_qr_code.
    return (DialogQrCodeBinding)bind(component, view, R.layout.dialog_qr_code);
  }
}
