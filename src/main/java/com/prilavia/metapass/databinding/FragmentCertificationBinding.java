/*
 * Gives typed access to the fifteen view fields of the fragment_certification layout, among them a
 * TabLayout and a CarouselViewPager, and holds one bindable CertificationViewModel. The inflate
 * methods create the layout through ViewDataBinding.inflateInternal, and bind wraps a view tree
 * that is already inflated. Both return the binding as this abstract type. A subclass supplies
 * setViewModel, and getViewModel only reads back the stored field.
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
import com.prilavia.metapass.certification.CertificationViewModel;
import com.prilavia.metapass.customui.CarouselViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentCertificationBinding extends ViewDataBinding {
  @NonNull
  public final Button button5;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final TextView delegationButton;

  @NonNull
  public final TextView emailContact;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final TextView usageHistoryButton;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final CarouselViewPager viewPager;

  /**
   * Null until a view model is set; the getter returns whatever was last stored here, including
   * null.
   */
  @Bindable
  protected CertificationViewModel mViewModel;

  /**
   * The subclass passes in every view reference plus its count of observed fields; the references
   * are final and stay fixed for the life of the binding.
   */
  protected FragmentCertificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button5, ConstraintLayout constraintLayout8, TextView delegationButton,
      TextView emailContact, Guideline guideline13, Guideline guideline14, TabLayout tabLayout,
      TextView textView63, TextView textView64, TextView textView65, TextView textView66,
      TextView usageHistoryButton, View view7, View view8, CarouselViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button5 = button5;
    this.constraintLayout8 = constraintLayout8;
    this.delegationButton = delegationButton;
    this.emailContact = emailContact;
    this.guideline13 = guideline13;
    this.guideline14 = guideline14;
    this.tabLayout = tabLayout;
    this.textView63 = textView63;
    this.textView64 = textView64;
    this.textView65 = textView65;
    this.textView66 = textView66;
    this.usageHistoryButton = usageHistoryButton;
    this.view7 = view7;
    this.view8 = view8;
    this.viewPager = viewPager;
  }

  /**
   * Abstract; the concrete binding decides how the value is stored and applied to the views.
   */
  public abstract void setViewModel(@Nullable CertificationViewModel viewModel);

  @Nullable
  public CertificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil, which may be null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; the binding is returned in
    // either case.
    return ViewDataBinding.<FragmentCertificationBinding>inflateInternal(inflater, R.layout.fragment_certification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCertificationBinding>inflateInternal(inflater, R.layout.fragment_certification, null, false, component);
  }

  public static FragmentCertificationBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentCertificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the right binding class is built for the view, and the result is
    // cast to this abstract type.
    return (FragmentCertificationBinding)bind(component, view, R.layout.fragment_certification);
  }
}
