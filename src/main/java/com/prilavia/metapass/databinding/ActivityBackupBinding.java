/*
 * Gives the backup screen's layout typed fields for its container FrameLayout and its included
 * header binding. It also holds the bindable BackupViewModel, which the implementing class reads
 * on each rebind. The static inflate and bind methods create a binding for activity_backup or
 * attach one to it. The overloads without a component argument pass DataBindingUtil's default
 * component; the deprecated ones take the component explicitly.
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

public abstract class ActivityBackupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final com.prilavia.metapass.databinding.LayoutHeaderBinding include10;

  @Bindable
  protected com.prilavia.metapass.backup.BackupViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass watches; ActivityBackupBindingImpl
   * passes 2.
   */
  protected ActivityBackupBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout container
      , com.prilavia.metapass.databinding.LayoutHeaderBinding include10) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.include10 = include10;
  }

  /**
   * The implementation stores the view model and marks the binding dirty so the header is rebound.
   */
  public abstract void setViewModel(@Nullable com.prilavia.metapass.backup.BackupViewModel viewModel);

  @Nullable
  public com.prilavia.metapass.backup.BackupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBackupBinding>inflateInternal(inflater, R.layout.activity_backup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not attached to any view group.
    return ViewDataBinding.<ActivityBackupBinding>inflateInternal(inflater, R.layout.activity_backup, null, false, component);
  }

  public static ActivityBackupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBackupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBackupBinding)bind(component, view, R.layout.activity_backup);
  }
}
