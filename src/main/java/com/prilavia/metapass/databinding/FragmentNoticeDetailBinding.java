/*
 * Declares the notice detail screen's binding: a ScrollView, two guidelines and two text views as
 * final fields, a view model slot, and static inflate and bind helpers tied to the
 * fragment_notice_detail layout. The overloads without a component forward the default binding
 * component to the deprecated ones, which do the inflation or lookup. setViewModel is left to a
 * concrete subclass, and getViewModel returns whatever that subclass last stored.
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
import com.prilavia.metapass.setting.notice.NoticeViewModel;

public abstract class FragmentNoticeDetailBinding extends ViewDataBinding {

    @Bindable
    protected NoticeViewModel mViewModel;
    @NonNull
    public final android.widget.ScrollView content;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline25;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline26;
    @NonNull
    public final android.widget.TextView textView80;
    @NonNull
    public final android.widget.TextView textView81;

    protected FragmentNoticeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ScrollView content
        , androidx.constraintlayout.widget.Guideline guideline25
        , androidx.constraintlayout.widget.Guideline guideline26
        , android.widget.TextView textView80
        , android.widget.TextView textView81
        ) {
        // The view references come from the subclass and are final, so they stay the same for this
        // binding's whole life.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.guideline25 = guideline25;
        this.guideline26 = guideline26;
        this.textView80 = textView80;
        this.textView81 = textView81;
    }

    public abstract void setViewModel(@Nullable NoticeViewModel viewModel);

    @Nullable
    public NoticeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        // Inflates fragment_notice_detail into a binding; with attachToParent true the root is
        // added to container, otherwise container only supplies layout params.
        return ViewDataBinding.<FragmentNoticeDetailBinding>inflateInternal(inflater, R.layout.fragment_notice_detail, container, attachToParent, component);
    }
    @NonNull
    public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the root gets no container layout params and the caller
        // must attach it.
        return ViewDataBinding.<FragmentNoticeDetailBinding>inflateInternal(inflater, R.layout.fragment_notice_detail, null, false, component);
    }
    public static FragmentNoticeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNoticeDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for view under fragment_notice_detail, so view must be that
        // layout's root.
        return (FragmentNoticeDetailBinding)bind(component, view, R.layout.fragment_notice_detail);
    }
}
