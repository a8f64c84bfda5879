/*
 * Data binding base for the front of a certification card. It holds two image views, four
 * guidelines and two text views, plus two bindable variables: a Certification and a
 * CertificationViewModel. Both setters are abstract, and the getters only return the stored
 * fields. The inflate and bind overloads resolve R.layout.layout_certification_card_front, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;
import com.prilavia.metapass.certification.CertificationViewModel;
import com.prilavia.metapass.data.models.Certification;

public abstract class LayoutCertificationCardFrontBinding extends ViewDataBinding {
  @NonNull
  public final ImageView employeeCardImageView;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final TextView textView69;

  /**
   * Null until setCertification is called; read back by getCertification.
   */
  @Bindable
  protected Certification mCertification;

  /**
   * Null until setViewModel is called; read back by getViewModel.
   */
  @Bindable
  protected CertificationViewModel mViewModel;

  /**
   * The argument order fixes which view each field refers to; a subclass that passes two
   * same-typed views in swapped order compiles but binds them to the wrong fields.
   */
  protected LayoutCertificationCardFrontBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView employeeCardImageView, Guideline guideline15,
      Guideline guideline16, Guideline guideline17, Guideline guideline18, ImageView imageView25,
      TextView textView68, TextView textView69) {
    super(_bindingComponent, _root, _localFieldCount);
    this.employeeCardImageView = employeeCardImageView;
    this.guideline15 = guideline15;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.guideline18 = guideline18;
    this.imageView25 = imageView25;
    this.textView68 = textView68;
    this.textView69 = textView69;
  }

  /**
   * Abstract; storing the value and scheduling a rebind are left to the concrete subclass, and
   * null is allowed by the annotation.
   */
  public abstract void setCertification(@Nullable Certification certification);

  @Nullable
  public Certification getCertification() {
    return mCertification;
  }

  /**
   * Abstract like setCertification; the view model is stored separately, so either variable can be
   * set without the other.
   */
  public abstract void setViewModel(@Nullable CertificationViewModel viewModel);

  @Nullable
  public CertificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutCertificationCardFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCertificationCardFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the library, which inflates the layout and creates the concrete binding;
    // attachToRoot decides whether the result joins root.
    return ViewDataBinding.<LayoutCertificationCardFrontBinding>inflateInternal(inflater, R.layout.layout_certification_card_front, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCertificationCardFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCertificationCardFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root view.
    return ViewDataBinding.<LayoutCertificationCardFrontBinding>inflateInternal(inflater, R.layout.layout_certification_card_front, null, false, component);
  }

  public static LayoutCertificationCardFrontBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCertificationCardFrontBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast narrows the library's general
    // result type.
    return (LayoutCertificationCardFrontBinding)bind(component, view, R.layout.layout_certification_card_front);
  }
}
