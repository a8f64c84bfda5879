/*
 * Declares the binding for the fragment_certification_card layout. It exposes the included
 * front-card binding and holds the certification and view model as bindable fields read through
 * getters. Their setters are left to the concrete binding. Every static inflate and bind overload
 * passes that layout id to the library, using the default component unless one is given.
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
import com.prilavia.metapass.certification.CertificationViewModel;
import com.prilavia.metapass.data.models.Certification;

public abstract class FragmentCertificationCardBinding extends ViewDataBinding {
    @NonNull
    public final LayoutCertificationCardFrontBinding cardFrontLayout;
    @Bindable
    protected Certification mCertification;
    @Bindable
    protected CertificationViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass registers.
     */
    protected FragmentCertificationCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutCertificationCardFrontBinding cardFrontLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardFrontLayout = cardFrontLayout;
    }
    /**
     * The concrete class decides whether setting this marks the binding dirty.
     */
    public abstract void setCertification(@Nullable Certification Certification);
    @Nullable
    public Certification getCertification() {
        return mCertification;
    }
    public abstract void setViewModel(@Nullable CertificationViewModel ViewModel);
    @Nullable
    public CertificationViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentCertificationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCertificationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding for this layout id.
        return (FragmentCertificationCardBinding)inflateInternal(inflater, R.layout.fragment_certification_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCertificationCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCertificationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the view is detached and its layout parameters are not
        // resolved against a parent.
        return (FragmentCertificationCardBinding)inflateInternal(inflater, R.layout.fragment_certification_card, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentCertificationCardBinding bind(@NonNull View view) {
        // The view must be the root of a fragment_certification_card layout for the cast to
        // succeed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCertificationCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentCertificationCardBinding)bind(bindingComponent, view, R.layout.fragment_certification_card);
    }
}
