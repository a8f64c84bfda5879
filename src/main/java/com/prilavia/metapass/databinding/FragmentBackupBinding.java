/*
 * Holds typed references to the thirteen views of the fragment_backup layout (one button, two
 * guidelines and ten text views), plus a bindable BackupViewModel, the same model type the
 * backup-exists dialog uses. Static inflate and bind factories create the binding from the layout
 * or wrap an already inflated view. The overloads without a component pass DataBindingUtil's
 * default component to the overloads that take one.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;
import com.prilavia.metapass.backup.BackupViewModel;

public abstract class FragmentBackupBinding extends ViewDataBinding {
  @NonNull
  public final Button button3;

  @NonNull
  public final Guideline guideline29;

  @NonNull
  public final Guideline guideline30;

  @NonNull
  public final TextView textView121;

  @NonNull
  public final TextView textView123;

  @NonNull
  public final TextView textView124;

  @NonNull
  public final TextView textView125;

  @NonNull
  public final TextView textView126;

  @NonNull
  public final TextView textView127;

  @NonNull
  public final TextView textView90;

  @NonNull
  public final TextView textView91;

  @NonNull
  public final TextView textView92;

  @NonNull
  public final TextView textView93;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it as stored.
   */
  @Bindable
  protected BackupViewModel mViewModel;

  /**
   * The subclass resolves each view and passes them in this order, and _localFieldCount sets how
   * many observable fields ViewDataBinding tracks.
   */
  protected FragmentBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button3, Guideline guideline29, Guideline guideline30, TextView textView121,
      TextView textView123, TextView textView124, TextView textView125, TextView textView126,
      TextView textView127, TextView textView90, TextView textView91, TextView textView92,
      TextView textView93) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button3 = button3;
    this.guideline29 = guideline29;
    this.guideline30 = guideline30;
    this.textView121 = textView121;
    this.textView123 = textView123;
    this.textView124 = textView124;
    this.textView125 = textView125;
    this.textView126 = textView126;
    this.textView127 = textView127;
    this.textView90 = textView90;
    this.textView91 = textView91;
    this.textView92 = textView92;
    this.textView93 = textView93;
  }

  /**
   * Left to the subclass, which decides which views react to the model.
   */
  public abstract void setViewModel(@Nullable BackupViewModel viewModel);

  @Nullable
  public BackupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_backup and returns its binding. With attachToRoot true the
    // inflated root is added to root.
    return ViewDataBinding.<FragmentBackupBinding>inflateInternal(inflater, R.layout.fragment_backup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nothing, so the caller must add getRoot() to a
    // container.
    return ViewDataBinding.<FragmentBackupBinding>inflateInternal(inflater, R.layout.fragment_backup, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_backup instead of inflating a new one.
   */
  public static FragmentBackupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBackupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the view came from fragment_backup.
    return (FragmentBackupBinding)bind(component, view, R.layout.fragment_backup);
  }
}
