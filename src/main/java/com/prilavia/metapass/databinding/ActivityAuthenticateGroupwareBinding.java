/*
 * Holds typed references to the views of R.layout.activity_authenticate_groupware, including a
 * CompoundBarcodeView scanner from the journeyapps barcode library. It also holds the included
 * header as a LayoutHeaderBinding and a bindable AuthenticateGroupwareViewModel. The static
 * inflate and bind methods create the binding through ViewDataBinding, with the default or given
 * component, and cast it to this type. The view model is supplied through the abstract
 * setViewModel, which a subclass implements, and is read back with getViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;
import com.prilavia.metapass.home.groupware.AuthenticateGroupwareViewModel;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

public abstract class ActivityAuthenticateGroupwareBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final ConstraintLayout constraintLayout4;

    @NonNull
    public final ImageView imageView22;

    /**
     * The included header is kept as its own binding object rather than a raw view.
     */
    @NonNull
    public final LayoutHeaderBinding include2;

    @NonNull
    public final TextView textView33;

    @NonNull
    public final TextView textView34;

    @NonNull
    public final TextView textView35;

    /**
     * Barcode scanner widget from the journeyapps library, exposed like the other view fields.
     */
    @NonNull
    public final CompoundBarcodeView zxingBarcodeScanner;

    @Bindable
    protected AuthenticateGroupwareViewModel mViewModel;

    protected ActivityAuthenticateGroupwareBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout constraintLayout3,
            ConstraintLayout constraintLayout4, ImageView imageView22, LayoutHeaderBinding include2,
            TextView textView33, TextView textView34, TextView textView35,
            CompoundBarcodeView zxingBarcodeScanner) {
        // _localFieldCount sizes the parent's table of observed fields. Each view is stored
        // exactly as passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayout4 = constraintLayout4;
        this.imageView22 = imageView22;
        this.include2 = include2;
        this.textView33 = textView33;
        this.textView34 = textView34;
        this.textView35 = textView35;
        this.zxingBarcodeScanner = zxingBarcodeScanner;
    }

    /**
     * Each concrete binding implements how the model is stored and applied to the views.
     */
    public abstract void setViewModel(@Nullable AuthenticateGroupwareViewModel viewModel);

    @Nullable
    public AuthenticateGroupwareViewModel getViewModel() {
        // May be null when no model has been set.
        return mViewModel;
    }

    @NonNull
    public static ActivityAuthenticateGroupwareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ActivityAuthenticateGroupwareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds its binding. With attachToRoot true, root
        // must be non-null.
        return (ActivityAuthenticateGroupwareBinding)ViewDataBinding.<ActivityAuthenticateGroupwareBinding>inflateInternal(inflater, R.layout.activity_authenticate_groupware, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAuthenticateGroupwareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ActivityAuthenticateGroupwareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root view is neither attached nor given parent layout params.
        return (ActivityAuthenticateGroupwareBinding)ViewDataBinding.<ActivityAuthenticateGroupwareBinding>inflateInternal(inflater, R.layout.activity_authenticate_groupware, null, false, component);
    }

    public static ActivityAuthenticateGroupwareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static ActivityAuthenticateGroupwareBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Finds the binding for a view that is already inflated. The cast assumes the view came
        // from activity_authenticate_groupware.
        return (ActivityAuthenticateGroupwareBinding)bind(component, view, R.layout.activity_authenticate_groupware);
    }
}
