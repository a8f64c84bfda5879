/*
 * Abstract binding for the fragment_backup_email layout that holds a nullable BackupViewModel and
 * offers static factories to inflate the layout or wrap an existing view. Each inflate and bind
 * overload without a component argument forwards to its deprecated twin with DataBindingUtil's
 * default component. As a result, all layout creation runs through the two inflateInternal calls
 * and the single bind call.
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

public abstract class FragmentBackupEmailBinding extends ViewDataBinding {
  @Bindable
  protected com.prilavia.metapass.backup.BackupViewModel mViewModel;

  protected FragmentBackupEmailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.prilavia.metapass.backup.BackupViewModel viewModel);

  @Nullable
  public com.prilavia.metapass.backup.BackupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBackupEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBackupEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params and the caller attaches the view later.
    return ViewDataBinding.<FragmentBackupEmailBinding>inflateInternal(inflater, R.layout.fragment_backup_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBackupEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBackupEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container.
    return ViewDataBinding.<FragmentBackupEmailBinding>inflateInternal(inflater, R.layout.fragment_backup_email, null, false, component);
  }

  public static FragmentBackupEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBackupEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is typed as ViewDataBinding, so the result for this layout id is narrowed to
    // this class here.
    return (FragmentBackupEmailBinding)bind(component, view, R.layout.fragment_backup_email);
  }
}
