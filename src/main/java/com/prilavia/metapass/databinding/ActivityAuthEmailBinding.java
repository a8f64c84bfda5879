/*
 * Wraps the views of R.layout.activity_auth_email in typed final fields, so callers reach the
 * email and code inputs, timer, error text, both buttons and the included app bar without repeated
 * lookups. Both inflate overloads pass the inflated tree to bind. bind resolves each child by id
 * and wraps the toolbar's view in a LayoutAppbarBinding. Only when every required view is found
 * does it call the private constructor. A missing view ends binding with a NullPointerException
 * that names its resource.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavia.metapass.R;

public final class ActivityAuthEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText authCode;

  @NonNull
  public final TextView countTimer;

  @NonNull
  public final TextView desc;

  @NonNull
  public final EditText emailTv;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button requestAuthcodeBtn;

  /**
   * The included app bar is held as a LayoutAppbarBinding rather than a raw view, so its own
   * children are reached through that object.
   */
  @NonNull
  public final LayoutAppbarBinding toolbar;

  @NonNull
  public final Button verifyBtn;

  private ActivityAuthEmailBinding(@NonNull RelativeLayout rootView, @NonNull EditText authCode,
      @NonNull TextView countTimer, @NonNull TextView desc, @NonNull EditText emailTv,
      @NonNull TextView errorMessage, @NonNull Button requestAuthcodeBtn,
      @NonNull LayoutAppbarBinding toolbar, @NonNull Button verifyBtn) {
    this.rootView = rootView;
    this.authCode = authCode;
    this.countTimer = countTimer;
    this.desc = desc;
    this.emailTv = emailTv;
    this.errorMessage = errorMessage;
    this.requestAuthcodeBtn = requestAuthcodeBtn;
    this.toolbar = toolbar;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching afterwards lets the parent supply layout
    // params, while bind still receives the layout's own root rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_auth_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthEmailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.authCode;
      EditText authCode = ViewBindings.findChildViewById(rootView, id);
      if (authCode == null) {
        break missingId;
      }

      id = R.id.countTimer;
      TextView countTimer = ViewBindings.findChildViewById(rootView, id);
      if (countTimer == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.emailTv;
      EditText emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.requestAuthcodeBtn;
      Button requestAuthcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestAuthcodeBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before verifyBtn is looked up, so a missing verifyBtn still fails after the
      // toolbar binding has been built.
      LayoutAppbarBinding binding_toolbar = LayoutAppbarBinding.bind(toolbar);

      id = R.id.verifyBtn;
      Button verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new ActivityAuthEmailBinding((RelativeLayout) rootView, authCode, countTimer, desc,
          emailTv, errorMessage, requestAuthcodeBtn, binding_toolbar, verifyBtn);
    }
    // Reached only through a break, so id still holds the last id tried. For example, a layout
    // lacking countTimer reports the full resource name of R.id.countTimer in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
