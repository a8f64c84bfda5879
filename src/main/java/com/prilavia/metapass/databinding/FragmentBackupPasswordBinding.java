/*
 * Gives typed access to the views of the fragment_backup_password layout and to two bindable
 * values, an isVerifying flag and a BackupViewModel. The static inflate methods create the layout
 * through ViewDataBinding.inflateInternal, while bind wraps a view tree that already exists. Both
 * return the binding as this abstract type. Subclasses must supply the two setters, and the
 * getters here only read back the last values stored in the protected fields.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;
import com.prilavia.metapass.backup.BackupViewModel;

public abstract class FragmentBackupPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button button6;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guideline34;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView textView97;

  @NonNull
  public final TextView textView98;

  @NonNull
  public final TextView textView99;

  @NonNull
  public final TextView tvBackupGuide;

  @NonNull
  public final View view13;

  /**
   * Boxed, so it can be null until set; the getter returns that null as is, while the
   * implementation unboxes it to false before use.
   */
  @Bindable
  protected Boolean mIsVerifying;

  @Bindable
  protected BackupViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; each view argument is
   * stored once in a final field and never replaced.
   */
  protected FragmentBackupPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button6, Guideline guideline33, Guideline guideline34, LinearLayout linearLayout4,
      EditText password, TextView textView97, TextView textView98, TextView textView99,
      TextView tvBackupGuide, View view13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button6 = button6;
    this.guideline33 = guideline33;
    this.guideline34 = guideline34;
    this.linearLayout4 = linearLayout4;
    this.password = password;
    this.textView97 = textView97;
    this.textView98 = textView98;
    this.textView99 = textView99;
    this.tvBackupGuide = tvBackupGuide;
    this.view13 = view13;
  }

  /**
   * Abstract; the implementation stores the value and schedules a rebind rather than updating the
   * views at once.
   */
  public abstract void setIsVerifying(@Nullable Boolean isVerifying);

  @Nullable
  public Boolean getIsVerifying() {
    return mIsVerifying;
  }

  public abstract void setViewModel(@Nullable BackupViewModel viewModel);

  @Nullable
  public BackupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBackupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentBackupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBackupPasswordBinding>inflateInternal(inflater, R.layout.fragment_backup_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBackupPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, since root is null and attachToRoot is false, so the caller must
    // attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBackupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBackupPasswordBinding>inflateInternal(inflater, R.layout.fragment_backup_password, null, false, component);
  }

  public static FragmentBackupPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentBackupPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds using this layout's id, so the view passed in should be the root of a
    // fragment_backup_password tree; the result is cast to this abstract type.
    return (FragmentBackupPasswordBinding)bind(component, view, R.layout.fragment_backup_password);
  }
}
