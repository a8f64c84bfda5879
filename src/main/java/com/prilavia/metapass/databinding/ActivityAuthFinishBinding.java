/*
 * Binds R.layout.activity_auth_finish, whose only required child is the included app bar, exposed
 * as a LayoutAppbarBinding beside the LinearLayout root. inflate creates the view tree and hands
 * it to bind. If the toolbar is absent, bind throws a NullPointerException naming its id.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavia.metapass.R;

public final class ActivityAuthFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutAppbarBinding toolbar;

  private ActivityAuthFinishBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAppbarBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens below. A null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_auth_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthFinishBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutAppbarBinding binding_toolbar = LayoutAppbarBinding.bind(toolbar);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAuthFinishBinding((LinearLayout) rootView, binding_toolbar);
    }
    // Only one lookup exists, so id here is always R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
