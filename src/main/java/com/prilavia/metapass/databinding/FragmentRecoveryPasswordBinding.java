/*
 * Holds the views of the fragment_recovery_password layout, among them a password EditText, a
 * confirm Button and a ProgressBar inside its own layout, as final typed fields beside a bindable
 * RecoveryViewModel. FragmentRecoveryPasswordBindingImpl extends it: its private constructor
 * passes the mapped views in here, and its setViewModel fills mViewModel, marks the binding dirty
 * and notifies observers. Every static inflate and bind method resolves the
 * fragment_recovery_password layout through ViewDataBinding, so callers receive the concrete
 * binding typed as this class.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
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
 * The fields are final, so the set of views is fixed once the implementation's constructor
 * returns.
 */
public abstract class FragmentRecoveryPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button confirm;

  @NonNull
  public final ConstraintLayout constraintLayout12;

  @NonNull
  public final EditText editTextTextPassword2;

  @NonNull
  public final Guideline guideline39;

  @NonNull
  public final Guideline guideline45;

  @NonNull
  public final Guideline guideline46;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progresslayout;

  @NonNull
  public final TextView textView119;

  @NonNull
  public final TextView textView120;

  @NonNull
  public final TextView textView122;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final View view16;

  /**
   * FragmentRecoveryPasswordBindingImpl reads this on every rebind and in its inverse text
   * listener, which writes edits back only while this is non-null.
   */
  @Bindable
  protected RecoveryViewModel mViewModel;

  /**
   * FragmentRecoveryPasswordBindingImpl passes 3 as _localFieldCount, one slot for each LiveData
   * it observes.
   */
  protected FragmentRecoveryPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirm, ConstraintLayout constraintLayout12,
      EditText editTextTextPassword2, Guideline guideline39, Guideline guideline45,
      Guideline guideline46, ProgressBar progressBar, ConstraintLayout progresslayout,
      TextView textView119, TextView textView120, TextView textView122, TextView textView50,
      View view16) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.constraintLayout12 = constraintLayout12;
    this.editTextTextPassword2 = editTextTextPassword2;
    this.guideline39 = guideline39;
    this.guideline45 = guideline45;
    this.guideline46 = guideline46;
    this.progressBar = progressBar;
    this.progresslayout = progresslayout;
    this.textView119 = textView119;
    this.textView120 = textView120;
    this.textView122 = textView122;
    this.textView50 = textView50;
    this.view16 = view16;
  }

  /**
   * In FragmentRecoveryPasswordBindingImpl this stores the model, flags it dirty and calls
   * requestRebind. The views therefore update after this call returns, not during it.
   */
  public abstract void setViewModel(@Nullable RecoveryViewModel viewModel);

  @Nullable
  public RecoveryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the deprecated overload stays the single inflation path with
    // a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the same factory can't inflate a different layout.
    return ViewDataBinding.<FragmentRecoveryPasswordBinding>inflateInternal(inflater, R.layout.fragment_recovery_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the result is detached and has no container layout params.
    return ViewDataBinding.<FragmentRecoveryPasswordBinding>inflateInternal(inflater, R.layout.fragment_recovery_password, null, false, component);
  }

  public static FragmentRecoveryPasswordBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecoveryPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_recovery_password inflation, because the binding is
    // resolved by that layout id and then cast to this type.
    return (FragmentRecoveryPasswordBinding)bind(component, view, R.layout.fragment_recovery_password);
  }
}
