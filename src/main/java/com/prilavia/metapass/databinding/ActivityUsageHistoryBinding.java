/*
 * View binding for activity_usage_history, whose LinearLayout root holds one required child
 * container. inflate always inflates detached and, if asked, adds the root to the parent itself.
 * bind then looks up the container by id and throws a NullPointerException naming the id when the
 * view is absent.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavia.metapass.R;

public final class ActivityUsageHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout usageHistoryContainer;

  private ActivityUsageHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout usageHistoryContainer) {
    this.rootView = rootView;
    this.usageHistoryContainer = usageHistoryContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachment to inflate would return the parent instead of this layout's root, so the
    // root is added by hand. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_usage_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsageHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out while id still holds the id that was
    // missing.
    missingId: {
      id = R.id.usage_history_container;
      LinearLayout usageHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (usageHistoryContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityUsageHistoryBinding((LinearLayout) rootView, usageHistoryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
