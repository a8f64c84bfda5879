/*
 * Wraps the list_item_card_detail layout, whose root is a ShadowLayout from the shadow library
 * containing the cardBackground ImageView. The inflate overloads create the tree and call bind.
 * bind finds the image once and stores it with the root, so callers reach both through final
 * fields and getRoot.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavia.metapass.R;

import pl.evtario.shadowlib.ShadowLayout;

public final class ListItemCardDetailBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView cardBackground;

  private ListItemCardDetailBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView cardBackground) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and only added to parent when attachToParent is true, so a
   * null parent is only valid with false.
   */
  @NonNull
  public static ListItemCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required child, a break can only mean card_background is absent. A root of any
    // type other than ShadowLayout fails at the cast.
    missingId: {
      id = R.id.card_background;
      ImageView cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      return new ListItemCardDetailBinding((ShadowLayout) rootView, cardBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
