/*
 * Abstract binding for the fragment_setting layout that exposes 25 views as public final fields
 * and carries a nullable SettingViewModel. The constructor receives every view from a subclass and
 * stores each one once, so the fields stay fixed for the binding's life. Static factories inflate
 * the layout or wrap an existing view; the overloads without a component argument forward to the
 * deprecated ones with DataBindingUtil's default component.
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

public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * This is one of six ConstraintLayout fields, together with constraintLayout2, credentialBackup,
   * credentialRestore, didLayout and moveBadgeToThisDevice; these are the container views among
   * the fields.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout backup;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout credentialBackup;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout credentialRestore;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout didLayout;

  /**
   * A TextView that sits apart from the numbered textView fields. That numbering skips values
   * (there is no textView13, 16, 20 or 21), so the names say nothing about order on screen.
   */
  @NonNull
  public final android.widget.TextView didTextView;

  /**
   * The ImageView fields are numbered 11 to 13, and their numbers are independent of the TextView
   * numbers.
   */
  @NonNull
  public final android.widget.ImageView imageView11;

  @NonNull
  public final android.widget.ImageView imageView12;

  @NonNull
  public final android.widget.ImageView imageView13;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout moveBadgeToThisDevice;

  @NonNull
  public final android.widget.TextView textView12;

  @NonNull
  public final android.widget.TextView textView14;

  @NonNull
  public final android.widget.TextView textView15;

  @NonNull
  public final android.widget.TextView textView17;

  @NonNull
  public final android.widget.TextView textView18;

  @NonNull
  public final android.widget.TextView textView19;

  @NonNull
  public final android.widget.TextView textView22;

  @NonNull
  public final android.widget.TextView textView23;

  @NonNull
  public final android.widget.TextView textView24;

  @NonNull
  public final android.widget.TextView textView25;

  @NonNull
  public final android.widget.TextView textView26;

  @NonNull
  public final android.widget.TextView textView27;

  @NonNull
  public final android.widget.TextView textView28;

  @NonNull
  public final android.widget.TextView textView29;

  @NonNull
  public final android.widget.TextView textView30;

  @Bindable
  protected com.prilavia.metapass.setting.SettingViewModel mViewModel;

  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout backup
      , androidx.constraintlayout.widget.ConstraintLayout constraintLayout2
      , androidx.constraintlayout.widget.ConstraintLayout credentialBackup
      , androidx.constraintlayout.widget.ConstraintLayout credentialRestore
      , androidx.constraintlayout.widget.ConstraintLayout didLayout
      , android.widget.TextView didTextView
      , android.widget.ImageView imageView11
      , android.widget.ImageView imageView12
      , android.widget.ImageView imageView13
      , androidx.constraintlayout.widget.ConstraintLayout moveBadgeToThisDevice
      , android.widget.TextView textView12
      , android.widget.TextView textView14
      , android.widget.TextView textView15
      , android.widget.TextView textView17
      , android.widget.TextView textView18
      , android.widget.TextView textView19
      , android.widget.TextView textView22
      , android.widget.TextView textView23
      , android.widget.TextView textView24
      , android.widget.TextView textView25
      , android.widget.TextView textView26
      , android.widget.TextView textView27
      , android.widget.TextView textView28
      , android.widget.TextView textView29
      , android.widget.TextView textView30) {
    // Each assignment pairs a parameter with the field of the same name, so the subclass must pass
    // views in this parameter order. Swapping two arguments of the same type would still compile
    // but bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.backup = backup;
    this.constraintLayout2 = constraintLayout2;
    this.credentialBackup = credentialBackup;
    this.credentialRestore = credentialRestore;
    this.didLayout = didLayout;
    this.didTextView = didTextView;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.moveBadgeToThisDevice = moveBadgeToThisDevice;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
  }

  /**
   * Implemented by the subclass; getViewModel below returns mViewModel directly.
   */
  public abstract void setViewModel(@Nullable com.prilavia.metapass.setting.SettingViewModel viewModel);

  @Nullable
  public com.prilavia.metapass.setting.SettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For example, inflate(inflater, container, false) takes its layout params from container but
    // leaves attaching the view to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every overload produces a binding for
    // R.layout.fragment_setting.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from a container.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    // Meant for a view already inflated from fragment_setting; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned for the layout id to this class.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
