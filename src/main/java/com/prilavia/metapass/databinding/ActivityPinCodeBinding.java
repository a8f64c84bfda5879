/*
 * Binds the PIN code screen's layout without data binding. inflate builds the view tree, and bind
 * looks up the container and the toolbar, then wraps the toolbar in its own LayoutAppbarBinding.
 * bind throws a NullPointerException naming the first id it cannot find, so every returned binding
 * has all fields set.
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

public final class ActivityPinCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LayoutAppbarBinding toolbar;

  private ActivityPinCodeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull LayoutAppbarBinding toolbar) {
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
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so the root still gets layout params from
    // parent; when attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityPinCodeBinding.bind(root);
  }

  @NonNull
  public static ActivityPinCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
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
      // The toolbar is an included layout, so its views are reached through a nested binding
      // rather than a plain view.
      LayoutAppbarBinding binding_toolbar = LayoutAppbarBinding.bind(toolbar);

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityPinCodeBinding((LinearLayout) rootView, container, binding_toolbar);
    }
    // Reached only through a break, with id holding the failed lookup; for example, a missing
    // toolbar reports the resource name of R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
