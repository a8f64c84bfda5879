/*
 * Wraps the list_item_carrier layout, a LinearLayout containing the carrierTv TextView. Both
 * inflate overloads build the tree and pass it to bind. bind looks the TextView up once and stores
 * it next to the root, which getRoot returns as the row view.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavia.metapass.R;

public final class ListItemCarrierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carrierTv;

  private ListItemCarrierBinding(@NonNull LinearLayout rootView, @NonNull TextView carrierTv) {
    this.rootView = rootView;
    this.carrierTv = carrierTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCarrierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and adding the view manually keeps the parent's layout parameters
   * on the row. attachToParent true requires parent to be non-null.
   */
  @NonNull
  public static ListItemCarrierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_carrier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCarrierBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only carrierTv is required, so the error message names that id whenever the lookup comes
    // back null. A root that is not a LinearLayout throws at the cast.
    missingId: {
      id = R.id.carrierTv;
      TextView carrierTv = ViewBindings.findChildViewById(rootView, id);
      if (carrierTv == null) {
        break missingId;
      }

      return new ListItemCarrierBinding((LinearLayout) rootView, carrierTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
