/*
 * Binds the fragment_service layout without data binding. bind looks up nine required child views
 * by id and hands them, with the root cast to LinearLayout, to a private constructor that keeps
 * them in final fields. Both inflate overloads inflate the layout and then call bind. A layout
 * lacking any required id therefore fails with a NullPointerException naming that id, and a root
 * that is not a LinearLayout fails the cast.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavia.metapass.R;

/**
 * Built only through bind, so every instance holds all nine views.
 */
public final class FragmentServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button beforeIssued;

  @NonNull
  public final ImageButton changeListType;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final TextView empty;

  @NonNull
  public final Button fav;

  @NonNull
  public final Button issued;

  @NonNull
  public final RecyclerView serviceList;

  @NonNull
  public final Button total;

  private FragmentServiceBinding(@NonNull LinearLayout rootView, @NonNull Button beforeIssued,
      @NonNull ImageButton changeListType, @NonNull TextView count, @NonNull ImageButton edit,
      @NonNull TextView empty, @NonNull Button fav, @NonNull Button issued,
      @NonNull RecyclerView serviceList, @NonNull Button total) {
    this.rootView = rootView;
    this.beforeIssued = beforeIssued;
    this.changeListType = changeListType;
    this.count = count;
    this.edit = edit;
    this.empty = empty;
    this.fav = fav;
    this.issued = issued;
    this.serviceList = serviceList;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout the binding was created from, whether inflated here or passed to
    // bind.
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params here and
    // attachment happens in the next step.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id so the error can name it.
    int id;
    // The lookups run in a fixed order. The first absent view leaves its id set and breaks out, so
    // only that one is reported even if more are missing.
    missingId: {
      id = R.id.before_issued;
      // findChildViewById searches the views below the root, not the root itself.
      Button beforeIssued = ViewBindings.findChildViewById(rootView, id);
      if (beforeIssued == null) {
        break missingId;
      }

      id = R.id.change_list_type;
      ImageButton changeListType = ViewBindings.findChildViewById(rootView, id);
      if (changeListType == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.fav;
      Button fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.issued;
      Button issued = ViewBindings.findChildViewById(rootView, id);
      if (issued == null) {
        break missingId;
      }

      id = R.id.service_list;
      RecyclerView serviceList = ViewBindings.findChildViewById(rootView, id);
      if (serviceList == null) {
        break missingId;
      }

      id = R.id.total;
      Button total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root is another view type.
      return new FragmentServiceBinding((LinearLayout) rootView, beforeIssued, changeListType,
          count, edit, empty, fav, issued, serviceList, total);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
