/*
 * Wraps the views of the activity_bio_setting layout so callers reach a text view, a button and
 * the nested app bar binding through typed fields instead of id lookups. Both inflate overloads
 * end in bind, which finds each required child by id and throws with the first missing id's
 * resource name. The root must be a LinearLayout, because bind casts it.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavia.metapass.R;

public final class ActivityBioSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nextTime;

  @NonNull
  public final Button register;

  @NonNull
  public final LayoutAppbarBinding toolbar;

  private ActivityBioSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView nextTime, @NonNull Button register, @NonNull LayoutAppbarBinding toolbar) {
    this.rootView = rootView;
    this.nextTime = nextTime;
    this.register = register;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned tree is detached.
   */
  @NonNull
  public static ActivityBioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root itself comes back; it is added afterwards only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bio_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBioSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found; checks run nextTime, register, toolbar.
    missingId: {
      id = R.id.nextTime;
      TextView nextTime = ViewBindings.findChildViewById(rootView, id);
      if (nextTime == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its own binding is built from the found view and
      // kept instead of the raw view.
      LayoutAppbarBinding binding_toolbar = LayoutAppbarBinding.bind(toolbar);

      return new ActivityBioSettingBinding((LinearLayout) rootView, nextTime, register, binding_toolbar);
    }
    // Reached only through a break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
