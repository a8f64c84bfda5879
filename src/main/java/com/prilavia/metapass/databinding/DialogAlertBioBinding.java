/*
 * Binds the five child views of the dialog_alert_bio layout to typed fields under a LinearLayout
 * root. Callers either inflate, which creates the layout and passes its root to bind, or call bind
 * on a view that already exists. bind looks up each required child by id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find; the fields are final
 * and set once, so a binding always points at the views of one layout instance.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavia.metapass.R;

public final class DialogAlertBioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView fingerprint;

  @NonNull
  public final TextView fingerprintDesc1;

  @NonNull
  public final TextView fingerprintDesc2;

  @NonNull
  public final TextView title;

  private DialogAlertBioBinding(@NonNull LinearLayout rootView, @NonNull TextView close, @NonNull ImageView fingerprint, @NonNull TextView fingerprintDesc1, @NonNull TextView fingerprintDesc2, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.fingerprint = fingerprint;
    this.fingerprintDesc1 = fingerprintDesc1;
    this.fingerprintDesc2 = fingerprintDesc2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach false, so it can supply layout parameters
    // without adding the view; adding happens just below and only on request, so attachToParent
    // true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.dialog_alert_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBioBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a lookup returns null the break leaves
    // id holding that missing view's id for the message built after the block.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fingerprint;
      ImageView fingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      id = R.id.fingerprint_desc1;
      TextView fingerprintDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintDesc1 == null) {
        break missingId;
      }

      id = R.id.fingerprint_desc2;
      TextView fingerprintDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintDesc2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast unchecked, so a view whose root is not a LinearLayout fails here with a
      // ClassCastException even when all five children exist.
      return new DialogAlertBioBinding((LinearLayout) rootView, close, fingerprint, fingerprintDesc1, fingerprintDesc2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
