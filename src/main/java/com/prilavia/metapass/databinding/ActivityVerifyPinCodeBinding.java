/*
 * View binding for activity_verify_pin_code: a LinearLayout root with a FrameLayout container and
 * an included app bar. The app bar's own binding is built from the view that is found. Inflation
 * always happens detached, with the root added to the parent by hand. bind then looks up both
 * children in order and throws a NullPointerException naming the first id it cannot find.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavia.metapass.R;

public final class ActivityVerifyPinCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Wraps the included layout as its own binding rather than a raw view.
   */
  @NonNull
  public final LayoutAppbarBinding toolbar;

  private ActivityVerifyPinCodeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull LayoutAppbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is this layout's root and not parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPinCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first: if the container is missing, the toolbar is never looked up and the error
      // names the container's id.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root view of the include is turned into a LayoutAppbarBinding before construction.
      LayoutAppbarBinding binding_toolbar = LayoutAppbarBinding.bind(toolbar);

      return new ActivityVerifyPinCodeBinding((LinearLayout) rootView, container, binding_toolbar);
    }
    // id still holds the last id tried, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
