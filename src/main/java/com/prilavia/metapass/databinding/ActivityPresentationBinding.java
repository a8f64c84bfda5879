/*
 * Binds the presentation screen's layout with view binding: a LinearLayout of claims, three text
 * views for credential, identity and verifier, and a submit button, all under a LinearLayout root.
 * inflate produces the view tree and passes it to bind. bind looks up each view by id in a fixed
 * order and either builds the binding with all five or throws for the first one missing. Nothing
 * is observed or rebound; the fields only hold references.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavia.metapass.R;

public final class ActivityPresentationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout presentClaims;

  @NonNull
  public final TextView presentCredential;

  @NonNull
  public final TextView presentIdentity;

  @NonNull
  public final Button presentSubmit;

  @NonNull
  public final TextView presentVerifier;

  private ActivityPresentationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout presentClaims, @NonNull TextView presentCredential,
      @NonNull TextView presentIdentity, @NonNull Button presentSubmit,
      @NonNull TextView presentVerifier) {
    this.rootView = rootView;
    this.presentClaims = presentClaims;
    this.presentCredential = presentCredential;
    this.presentIdentity = presentIdentity;
    this.presentSubmit = presentSubmit;
    this.presentVerifier = presentVerifier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresentationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand means bind always receives
    // the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_presentation, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return ActivityPresentationBinding.bind(root);
  }

  @NonNull
  public static ActivityPresentationBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.present_claims;
      // A null result means no child of rootView has this id.
      LinearLayout presentClaims = ViewBindings.findChildViewById(rootView, id);
      if (presentClaims == null) {
        break missingId;
      }

      id = R.id.present_credential;
      TextView presentCredential = ViewBindings.findChildViewById(rootView, id);
      if (presentCredential == null) {
        break missingId;
      }

      id = R.id.present_identity;
      TextView presentIdentity = ViewBindings.findChildViewById(rootView, id);
      if (presentIdentity == null) {
        break missingId;
      }

      id = R.id.present_submit;
      Button presentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (presentSubmit == null) {
        break missingId;
      }

      id = R.id.present_verifier;
      TextView presentVerifier = ViewBindings.findChildViewById(rootView, id);
      if (presentVerifier == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityPresentationBinding((LinearLayout) rootView, presentClaims,
          presentCredential, presentIdentity, presentSubmit, presentVerifier);
    }
    // For example, if only present_submit is missing, id still holds R.id.present_submit and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
