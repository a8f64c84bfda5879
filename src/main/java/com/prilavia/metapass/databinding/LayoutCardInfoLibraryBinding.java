/*
 * View binding for the library card info layout: a ConstraintLayout root with a barcode ImageView
 * and card_no and name TextViews. Inflation passes the root to bind. bind checks the three IDs in
 * the order barcode, card_no, name. It returns the binding only if all three are present,
 * otherwise it throws for the first absent one.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavia.metapass.R;

public final class LayoutCardInfoLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final TextView name;

  private LayoutCardInfoLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barcode, @NonNull TextView cardNo, @NonNull TextView name) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.cardNo = cardNo;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardInfoLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardInfoLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the inflated root is returned and attached below
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_info_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardInfoLibraryBinding bind(@NonNull View rootView) {
    int id;
    // Trace: if barcode and card_no are found but name is not, id was last set to R.id.name, so
    // the exception names name even though earlier lookups succeeded.
    missingId: {
      id = R.id.barcode;
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.card_no;
      TextView cardNo = ViewBindings.findChildViewById(rootView, id);
      if (cardNo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new LayoutCardInfoLibraryBinding((ConstraintLayout) rootView, barcode, cardNo, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
