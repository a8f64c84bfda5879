/*
 * View binding for the default card info layout: a ConstraintLayout root with one
 * AppCompatTextView, card_info. Both inflate overloads inflate the layout and pass its root to
 * bind. bind either returns the binding or throws a NullPointerException naming the missing ID.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavia.metapass.R;

public final class LayoutCardInfoDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cardInfo;

  private LayoutCardInfoDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cardInfo) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardInfoDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardInfoDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so its layout params apply, but false keeps the inflated root as the
    // return value; it is added to the parent only when asked.
    View root = inflater.inflate(R.layout.layout_card_info_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardInfoDefaultBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break reaches the error path with id set to R.id.card_info.
    missingId: {
      id = R.id.card_info;
      AppCompatTextView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new LayoutCardInfoDefaultBinding((ConstraintLayout) rootView, cardInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
