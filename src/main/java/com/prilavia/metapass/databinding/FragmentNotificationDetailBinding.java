/*
 * Abstract binding for fragment_notification_detail. It exposes three guidelines and three
 * TextViews, holds the NotificationViewModel variable, and provides static factories that inflate
 * the layout or bind an existing view. The concrete subclass supplies setViewModel and fills the
 * three texts from the view model's current notification. This is the same view model type the
 * notification list binding uses.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;
import com.prilavia.metapass.setting.notification.NotificationViewModel;

public abstract class FragmentNotificationDetailBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline49;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline50;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline51;
    @NonNull
    public final android.widget.TextView textView134;
    @NonNull
    public final android.widget.TextView textView135;
    @NonNull
    public final android.widget.TextView textView136;

    /**
     * Null until setViewModel stores a value; getViewModel returns it unchanged.
     */
    @Bindable
    protected NotificationViewModel mViewModel;

    /**
     * The subclass passes the views already cast, in this fixed order; the constructor only stores
     * them. Three share the Guideline type and three share TextView, so a swapped argument would
     * still compile.
     */
    protected FragmentNotificationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideline49
        , androidx.constraintlayout.widget.Guideline guideline50
        , androidx.constraintlayout.widget.Guideline guideline51
        , android.widget.TextView textView134
        , android.widget.TextView textView135
        , android.widget.TextView textView136
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline49 = guideline49;
        this.guideline50 = guideline50;
        this.guideline51 = guideline51;
        this.textView134 = textView134;
        this.textView135 = textView135;
        this.textView136 = textView136;
    }
    public abstract void setViewModel(@Nullable NotificationViewModel viewModel);

    @Nullable
    public NotificationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot decides whether the inflated root is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding that data binding maps to
        // it.
        return ViewDataBinding.<FragmentNotificationDetailBinding>inflateInternal(inflater, R.layout.fragment_notification_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the root is neither attached nor given a parent's layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNotificationDetailBinding>inflateInternal(inflater, R.layout.fragment_notification_detail, null, false, component);
    }
    public static FragmentNotificationDetailBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNotificationDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding returned for the layout id to this type.
        return (FragmentNotificationDetailBinding)bind(component, view, R.layout.fragment_notification_detail);
    }
}
