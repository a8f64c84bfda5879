/*
 * Holds typed references to the views of the list_item_backup_history layout: a LinearLayout root
 * with the backupId and backupTime TextViews. Both inflate overloads build the tree and pass its
 * root to bind. bind finds each child once and hands them to the private constructor, so callers
 * never look them up again. getRoot returns the LinearLayout to serve as the row's view, and the
 * final fields keep each instance tied to the one tree it was bound to.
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

public final class ListItemBackupHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backupId;

  @NonNull
  public final TextView backupTime;

  private ListItemBackupHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backupId, @NonNull TextView backupTime) {
    this.rootView = rootView;
    this.backupId = backupId;
    this.backupTime = backupTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBackupHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so the parent only lends its layout parameters.
   * The view is added afterwards only when attachToParent is true, which then requires a non-null
   * parent.
   */
  @NonNull
  public static ListItemBackupHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_backup_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBackupHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so a break reports the first absent child by resource
    // name. A root that is not a LinearLayout fails at the cast instead.
    missingId: {
      id = R.id.backup_id;
      TextView backupId = ViewBindings.findChildViewById(rootView, id);
      if (backupId == null) {
        break missingId;
      }

      id = R.id.backupTime;
      TextView backupTime = ViewBindings.findChildViewById(rootView, id);
      if (backupTime == null) {
        break missingId;
      }

      return new ListItemBackupHistoryBinding((LinearLayout) rootView, backupId, backupTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
