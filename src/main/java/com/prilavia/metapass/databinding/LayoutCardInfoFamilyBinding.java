/*
 * View binding for the family card info layout: a ConstraintLayout root with a card_info
 * AppCompatTextView and a date_info TextView. Inflation feeds the root to bind. bind searches
 * card_info first, then date_info. The first lookup that fails ends the search and throws with
 * that ID.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavia.metapass.R;

public final class LayoutCardInfoFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cardInfo;

  @NonNull
  public final TextView dateInfo;

  private LayoutCardInfoFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cardInfo, @NonNull TextView dateInfo) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.dateInfo = dateInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardInfoFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardInfoFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated view as the return value while the parent still supplies layout
    // params; the next lines attach it on request, requiring a non-null parent then.
    View root = inflater.inflate(R.layout.layout_card_info_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardInfoFamilyBinding bind(@NonNull View rootView) {
    int id;
    // If card_info is found but date_info is not, id holds R.id.date_info when the block is left,
    // so the message names date_info.
    missingId: {
      id = R.id.card_info;
      AppCompatTextView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.date_info;
      TextView dateInfo = ViewBindings.findChildViewById(rootView, id);
      if (dateInfo == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast requires a ConstraintLayout root.
      return new LayoutCardInfoFamilyBinding((ConstraintLayout) rootView, cardInfo, dateInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
