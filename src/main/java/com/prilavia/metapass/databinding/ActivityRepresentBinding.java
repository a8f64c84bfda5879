/*
 * Holds typed references to the views of the activity_represent layout: a RecyclerView list, an OK
 * button, a top cancel button and an included app bar wrapped in its own binding. Both inflate
 * methods create the layout and hand it to bind, which looks up each required child by id and
 * builds the binding, or throws a NullPointerException naming the first id it can't find. No data
 * is bound here; callers use the public fields directly.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavia.metapass.R;

public final class ActivityRepresentBinding implements ViewBinding {

    public final RecyclerView list;

    public final Button ok;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutAppbarBinding toolbar;

    public final Button topCancel;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ActivityRepresentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
            @NonNull Button ok, @NonNull LayoutAppbarBinding toolbar,
            @NonNull Button topCancel) {
        this.rootView = rootView;
        this.list = list;
        this.ok = ok;
        this.toolbar = toolbar;
        this.topCancel = topCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRepresentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRepresentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view afterwards only on request; parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_represent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRepresentBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its id.
        int id;
        missingId: {
            id = R.id.list;
            // Each lookup assigns id first, so a failure reports exactly the view that was
            // missing.
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.ok;
            Button ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar view is wrapped by LayoutAppbarBinding.bind, which locates the app bar's
            // own children.
            LayoutAppbarBinding binding_toolbar = LayoutAppbarBinding.bind(toolbar);

            id = R.id.topCancel;
            Button topCancel = ViewBindings.findChildViewById(rootView, id);
            if (topCancel == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a layout with a different root type would fail
            // here with a ClassCastException.
            return new ActivityRepresentBinding((LinearLayout) rootView, list, ok,
                    binding_toolbar, topCancel);
        }
        // Turns the last id tried into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
