/*
 * Declares typed view fields for R.layout.activity_auth_mobile, a data-binding layout. It holds
 * four agreement check boxes plus an agree-all box, their description texts, and the name, birth,
 * id-number and mobile inputs. It also holds a code field with its timer and error text, two
 * buttons, a scroll container and the included app bar. Instances come only from the static
 * factories, which go through ViewDataBinding with a binding component (the default one when none
 * is given) and cast the result to this type. The class is abstract: a subclass passes the views
 * in through the protected constructor and implements the binding work.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public abstract class ActivityAuthMobileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout agreeAllLayout;

  @NonNull
  public final RelativeLayout agreeDesc1Layout;

  @NonNull
  public final RelativeLayout agreeDesc2Layout;

  @NonNull
  public final RelativeLayout agreeDesc3Layout;

  @NonNull
  public final RelativeLayout agreeDesc4Layout;

  @NonNull
  public final EditText authCode;

  @NonNull
  public final EditText birthTv;

  @NonNull
  public final TextView carrierId;

  @NonNull
  public final AppCompatCheckBox checkAgree1;

  @NonNull
  public final AppCompatCheckBox checkAgree2;

  @NonNull
  public final AppCompatCheckBox checkAgree3;

  @NonNull
  public final AppCompatCheckBox checkAgree4;

  @NonNull
  public final AppCompatCheckBox checkAgreeAll;

  @NonNull
  public final TextView checkDesc1;

  @NonNull
  public final TextView checkDesc2;

  @NonNull
  public final TextView checkDesc3;

  @NonNull
  public final TextView checkDesc4;

  @NonNull
  public final TextView countTimer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final EditText idNumberTv;

  @NonNull
  public final EditText mobileNumberTv;

  @NonNull
  public final EditText nameTv;

  @NonNull
  public final Button requestAuthcodeBtn;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The included layout is held as its own binding rather than a plain view, so the subclass can
   * register it as a contained binding.
   */
  @NonNull
  public final LayoutAppbarBinding toolbar;

  @NonNull
  public final Button verifyBtn;

  /**
   * _localFieldCount is handed to ViewDataBinding, which sizes its table of observed fields from
   * it. Each view argument is stored as-is in the matching final field.
   */
  protected ActivityAuthMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout agreeAllLayout, RelativeLayout agreeDesc1Layout,
      RelativeLayout agreeDesc2Layout, RelativeLayout agreeDesc3Layout,
      RelativeLayout agreeDesc4Layout, EditText authCode, EditText birthTv, TextView carrierId,
      AppCompatCheckBox checkAgree1, AppCompatCheckBox checkAgree2, AppCompatCheckBox checkAgree3,
      AppCompatCheckBox checkAgree4, AppCompatCheckBox checkAgreeAll, TextView checkDesc1,
      TextView checkDesc2, TextView checkDesc3, TextView checkDesc4, TextView countTimer,
      TextView errorMessage, EditText idNumberTv, EditText mobileNumberTv, EditText nameTv,
      Button requestAuthcodeBtn, ScrollView scrollView, LayoutAppbarBinding toolbar,
      Button verifyBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeAllLayout = agreeAllLayout;
    this.agreeDesc1Layout = agreeDesc1Layout;
    this.agreeDesc2Layout = agreeDesc2Layout;
    this.agreeDesc3Layout = agreeDesc3Layout;
    this.agreeDesc4Layout = agreeDesc4Layout;
    this.authCode = authCode;
    this.birthTv = birthTv;
    this.carrierId = carrierId;
    this.checkAgree1 = checkAgree1;
    this.checkAgree2 = checkAgree2;
    this.checkAgree3 = checkAgree3;
    this.checkAgree4 = checkAgree4;
    this.checkAgreeAll = checkAgreeAll;
    this.checkDesc1 = checkDesc1;
    this.checkDesc2 = checkDesc2;
    this.checkDesc3 = checkDesc3;
    this.checkDesc4 = checkDesc4;
    this.countTimer = countTimer;
    this.errorMessage = errorMessage;
    this.idNumberTv = idNumberTv;
    this.mobileNumberTv = mobileNumberTv;
    this.nameTv = nameTv;
    this.requestAuthcodeBtn = requestAuthcodeBtn;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.verifyBtn = verifyBtn;
  }

  @NonNull
  public static ActivityAuthMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so the binding uses whatever component was set
    // as default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAuthMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding, and the result is cast back to
    // this type. As with LayoutInflater, attachToRoot true needs a non-null root.
    return (ActivityAuthMobileBinding)ViewDataBinding.<ActivityAuthMobileBinding>inflateInternal(inflater, R.layout.activity_auth_mobile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAuthMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no parent layout params and is not attached.
    return (ActivityAuthMobileBinding)ViewDataBinding.<ActivityAuthMobileBinding>inflateInternal(inflater, R.layout.activity_auth_mobile, null, false, component);
  }

  public static ActivityAuthMobileBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityAuthMobileBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind finds the binding for the view and layout id. The cast assumes
    // the view was inflated from activity_auth_mobile.
    return (ActivityAuthMobileBinding)bind(component, view, R.layout.activity_auth_mobile);
  }
}
