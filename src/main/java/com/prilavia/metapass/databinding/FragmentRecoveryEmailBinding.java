/*
 * Exposes the views of the fragment_recovery_email layout as final typed fields, next to a
 * bindable RecoveryViewModel. Static inflate and bind factories build the concrete binding. Each
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id,
 * and the overloads that take no component pass DataBindingUtil.getDefaultComponent(). A subclass
 * supplies the view instances through the protected constructor and implements setViewModel, while
 * getViewModel only reads the stored field.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;
import com.prilavia.metapass.recovery.RecoveryViewModel;

/**
 * Abstract, so instances come only from a subclass reached through the static factories, and
 * callers hold them by this type.
 */
public abstract class FragmentRecoveryEmailBinding extends ViewDataBinding {
  @NonNull
  public final EditText authCode;

  @NonNull
  public final Button confirm;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Guideline guideline40;

  @NonNull
  public final Guideline guideline41;

  @NonNull
  public final Guideline guideline42;

  @NonNull
  public final Guideline guideline43;

  @NonNull
  public final Guideline guideline44;

  @NonNull
  public final Button requestCode;

  @NonNull
  public final TextView textView105;

  @NonNull
  public final TextView textView114;

  @NonNull
  public final TextView textView116;

  @NonNull
  public final TextView textView117;

  @NonNull
  public final View view14;

  @NonNull
  public final View view15;

  /**
   * A subclass writes this in its setViewModel. getViewModel returns whatever was last stored
   * here, which is null until a model is set.
   */
  @Bindable
  protected RecoveryViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
   * subclass may register. The view arguments are stored as given.
   */
  protected FragmentRecoveryEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText authCode, Button confirm, ConstraintLayout constraintLayout10,
      ConstraintLayout constraintLayout11, EditText email, TextView errorMessage,
      Guideline guideline40, Guideline guideline41, Guideline guideline42, Guideline guideline43,
      Guideline guideline44, Button requestCode, TextView textView105, TextView textView114,
      TextView textView116, TextView textView117, View view14, View view15) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authCode = authCode;
    this.confirm = confirm;
    this.constraintLayout10 = constraintLayout10;
    this.constraintLayout11 = constraintLayout11;
    this.email = email;
    this.errorMessage = errorMessage;
    this.guideline40 = guideline40;
    this.guideline41 = guideline41;
    this.guideline42 = guideline42;
    this.guideline43 = guideline43;
    this.guideline44 = guideline44;
    this.requestCode = requestCode;
    this.textView105 = textView105;
    this.textView114 = textView114;
    this.textView116 = textView116;
    this.textView117 = textView117;
    this.view14 = view14;
    this.view15 = view15;
  }

  /**
   * The subclass decides how a new model reaches the views. The annotation allows null, which
   * detaches the model.
   */
  public abstract void setViewModel(@Nullable RecoveryViewModel viewModel);

  @Nullable
  public RecoveryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecoveryEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecoveryEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded unchanged. When root is given, its layout params are applied to
    // the inflated tree.
    return ViewDataBinding.<FragmentRecoveryEmailBinding>inflateInternal(inflater, R.layout.fragment_recovery_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecoveryEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecoveryEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root stays detached and gets no layout params
    // from a container.
    return ViewDataBinding.<FragmentRecoveryEmailBinding>inflateInternal(inflater, R.layout.fragment_recovery_email, null, false, component);
  }

  public static FragmentRecoveryEmailBinding bind(@NonNull View view) {
    // Routes through the deprecated overload so both bind paths share one lookup by layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecoveryEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a fragment_recovery_email inflation, since the binding is
    // resolved by that layout id before the cast to this type.
    return (FragmentRecoveryEmailBinding)bind(component, view, R.layout.fragment_recovery_email);
  }
}
