/*
 * View binding for the layout_card_info_haeundae layout: a ConstraintLayout root with a card_info
 * TextView and an ImageView with ID type. Inflation hands the root to bind. bind looks up
 * card_info and then type, and throws a NullPointerException for the first one missing.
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

public final class LayoutCardInfoHaeundaeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardInfo;

  @NonNull
  public final ImageView type;

  private LayoutCardInfoHaeundaeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardInfo, @NonNull ImageView type) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardInfoHaeundaeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardInfoHaeundaeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the inflated root, not the parent, is returned; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_info_haeundae, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardInfoHaeundaeBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the ID just searched; a layout with card_info but no type yields a
    // message naming type.
    missingId: {
      id = R.id.card_info;
      TextView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.type;
      ImageView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Both children were found; the root view must be a ConstraintLayout for this cast.
      return new LayoutCardInfoHaeundaeBinding((ConstraintLayout) rootView, cardInfo, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
