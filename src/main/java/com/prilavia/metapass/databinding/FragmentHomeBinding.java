/*
 * Abstract binding for the fragment_home layout that exposes its header, content frame and logo
 * image, along with two nested bindings for included layouts and a nullable HomeViewModel. The
 * subclass hands every view to the constructor, and callers reach the views through the public
 * final fields. Static inflate and bind overloads create the binding; the versions without a
 * component forward to DataBindingUtil's default component.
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

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout content;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout header;

  /**
   * These are nested binding objects rather than views; reach the included layouts' own views and
   * variables through them.
   */
  @NonNull
  public final com.prilavia.metapass.databinding.LayoutHomeDefaultBinding includeDefaultLayout;

  @NonNull
  public final com.prilavia.metapass.databinding.LayoutEmployeeCardBinding includeEmployeeCard;

  @NonNull
  public final android.widget.ImageView textLogoImage;

  @Bindable
  protected com.prilavia.metapass.home.HomeViewModel mViewModel;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout content
      , androidx.constraintlayout.widget.ConstraintLayout header
      , com.prilavia.metapass.databinding.LayoutHomeDefaultBinding includeDefaultLayout
      , com.prilavia.metapass.databinding.LayoutEmployeeCardBinding includeEmployeeCard
      , android.widget.ImageView textLogoImage) {
    // Each field is final and set once here, so the view references stay fixed for the binding's
    // life, and the @NonNull fields depend on the subclass passing every view.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.header = header;
    this.includeDefaultLayout = includeDefaultLayout;
    this.includeEmployeeCard = includeEmployeeCard;
    this.textLogoImage = textLogoImage;
  }

  public abstract void setViewModel(@Nullable com.prilavia.metapass.home.HomeViewModel viewModel);

  @Nullable
  public com.prilavia.metapass.home.HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout params.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root gets no layout params from a container.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result, which is typed as ViewDataBinding, to this class.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
