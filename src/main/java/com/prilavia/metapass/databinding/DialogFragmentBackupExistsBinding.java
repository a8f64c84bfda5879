/*
 * Holds typed references to the views of the dialog_fragment_backup_exists layout, plus a bindable
 * BackupViewModel, and supplies static factories that either inflate that layout or wrap a view
 * already inflated from it. The inflate and bind overloads without a component argument pass
 * DataBindingUtil's default component to the overloads that take one. Those overloads hand the
 * layout id to ViewDataBinding, which builds the concrete binding. The base class only stores the
 * model and returns it. Storing a model and refreshing views is left to the subclass's
 * setViewModel.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;
import com.prilavia.metapass.backup.BackupViewModel;

public abstract class DialogFragmentBackupExistsBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final Guideline guideline35;

  @NonNull
  public final Guideline guideline36;

  @NonNull
  public final Guideline guideline37;

  @NonNull
  public final Guideline guideline38;

  @NonNull
  public final Button rewrite;

  @NonNull
  public final TextView textView104;

  @NonNull
  public final TextView textView106;

  @NonNull
  public final TextView textView107;

  @NonNull
  public final TextView textView108;

  @NonNull
  public final TextView textView109;

  @NonNull
  public final TextView textView110;

  @NonNull
  public final TextView textView111;

  @NonNull
  public final TextView textView112;

  @NonNull
  public final TextView textView113;

  @NonNull
  public final TextView topCancel;

  /**
   * Null until a subclass's setViewModel stores a model, and getViewModel returns exactly what was
   * stored.
   */
  @Bindable
  protected BackupViewModel mViewModel;

  /**
   * The subclass resolves the views and passes them in this parameter order. _localFieldCount
   * tells ViewDataBinding how many observable fields the binding tracks.
   */
  protected DialogFragmentBackupExistsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, ConstraintLayout constraintLayout9,
      Guideline guideline35, Guideline guideline36, Guideline guideline37, Guideline guideline38,
      Button rewrite, TextView textView104, TextView textView106, TextView textView107,
      TextView textView108, TextView textView109, TextView textView110, TextView textView111,
      TextView textView112, TextView textView113, TextView topCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.constraintLayout9 = constraintLayout9;
    this.guideline35 = guideline35;
    this.guideline36 = guideline36;
    this.guideline37 = guideline37;
    this.guideline38 = guideline38;
    this.rewrite = rewrite;
    this.textView104 = textView104;
    this.textView106 = textView106;
    this.textView107 = textView107;
    this.textView108 = textView108;
    this.textView109 = textView109;
    this.textView110 = textView110;
    this.textView111 = textView111;
    this.textView112 = textView112;
    this.textView113 = textView113;
    this.topCancel = topCancel;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind, so the bound text
   * views refresh from the new model; null is accepted.
   */
  public abstract void setViewModel(@Nullable BackupViewModel viewModel);

  @Nullable
  public BackupViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated root is added to root. With root null and attachToRoot
   * false, the view comes back unattached but fully bound.
   */
  @NonNull
  public static DialogFragmentBackupExistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentBackupExistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_fragment_backup_exists and returns the binding for
    // that layout, typed through the explicit type argument.
    return ViewDataBinding.<DialogFragmentBackupExistsBinding>inflateInternal(inflater, R.layout.dialog_fragment_backup_exists, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentBackupExistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentBackupExistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must place getRoot() in a
    // container itself.
    return ViewDataBinding.<DialogFragmentBackupExistsBinding>inflateInternal(inflater, R.layout.dialog_fragment_backup_exists, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one.
   */
  public static DialogFragmentBackupExistsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentBackupExistsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from
    // dialog_fragment_backup_exists.
    return (DialogFragmentBackupExistsBinding)bind(component, view, R.layout.dialog_fragment_backup_exists);
  }
}
