/*
 * Data binding base for the back of a certification card. It holds four guidelines, one image view
 * and eight text views, plus a bindable Certification variable.
 * LayoutCertificationCardBackBindingImpl implements setCertification and pushes the
 * certification's fields into the views. The getter only returns the stored field. The inflate and
 * bind overloads resolve R.layout.layout_certification_card_back, filling in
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
import com.prilavia.metapass.data.models.Certification;

public abstract class LayoutCertificationCardBackBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final Guideline guideline22;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final TextView textView71;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView74;

  @NonNull
  public final TextView textView75;

  @NonNull
  public final TextView textView76;

  @NonNull
  public final TextView textView77;

  /**
   * Written by the subclass setter; stays null until setCertification is called, and may be set
   * back to null.
   */
  @Bindable
  protected Certification mCertification;

  /**
   * Argument order must match the order in which LayoutCertificationCardBackBindingImpl passes its
   * bindings array slots; swapping two arguments of the same type still compiles but binds the
   * wrong view to a field.
   */
  protected LayoutCertificationCardBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline19, Guideline guideline20, Guideline guideline21,
      Guideline guideline22, ImageView imageView25, TextView textView70, TextView textView71,
      TextView textView72, TextView textView73, TextView textView74, TextView textView75,
      TextView textView76, TextView textView77) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline19 = guideline19;
    this.guideline20 = guideline20;
    this.guideline21 = guideline21;
    this.guideline22 = guideline22;
    this.imageView25 = imageView25;
    this.textView70 = textView70;
    this.textView71 = textView71;
    this.textView72 = textView72;
    this.textView73 = textView73;
    this.textView74 = textView74;
    this.textView75 = textView75;
    this.textView76 = textView76;
    this.textView77 = textView77;
  }

  /**
   * In LayoutCertificationCardBackBindingImpl this stores the value, marks the certification dirty
   * bit, notifies property 3 and requests a rebind; null is accepted and clears the bound texts.
   */
  public abstract void setCertification(@Nullable Certification certification);

  @Nullable
  public Certification getCertification() {
    return mCertification;
  }

  @NonNull
  public static LayoutCertificationCardBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCertificationCardBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the library, which inflates the layout and builds the concrete binding;
    // attachToRoot decides whether the result is added to root.
    return ViewDataBinding.<LayoutCertificationCardBackBinding>inflateInternal(inflater, R.layout.layout_certification_card_back, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCertificationCardBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCertificationCardBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view itself.
    return ViewDataBinding.<LayoutCertificationCardBackBinding>inflateInternal(inflater, R.layout.layout_certification_card_back, null, false, component);
  }

  public static LayoutCertificationCardBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCertificationCardBackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast narrows the library's general
    // ViewDataBinding result.
    return (LayoutCertificationCardBackBinding)bind(component, view, R.layout.layout_certification_card_back);
  }
}
