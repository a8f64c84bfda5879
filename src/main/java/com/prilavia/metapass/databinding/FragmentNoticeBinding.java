/*
 * Declares the notice screen binding: its two view fields, a view model slot, and static inflate
 * and bind entry points that all resolve to the fragment_notice layout. The overloads without a
 * component pass the default binding component to their deprecated counterparts, which do the
 * inflation or lookup. A concrete subclass supplies setViewModel and the binding logic.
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

public abstract class FragmentNoticeBinding extends ViewDataBinding {

    @Bindable
    protected NoticeViewModel mViewModel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final android.widget.TextView textView82;

    protected FragmentNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView listView
        , android.widget.TextView textView82
        ) {
        // _localFieldCount sizes the table of observed fields in which the subclass registers
        // LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.textView82 = textView82;
    }

    public abstract void setViewModel(@Nullable NoticeViewModel viewModel);

    @Nullable
    public NoticeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates fragment_notice and returns its binding; with attachToParent
        // false, the root is created but not added to container.
        return ViewDataBinding.<FragmentNoticeBinding>inflateInternal(inflater, R.layout.fragment_notice, container, attachToParent, component);
    }
    @NonNull
    public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so no container layout params are applied to the root.
        return ViewDataBinding.<FragmentNoticeBinding>inflateInternal(inflater, R.layout.fragment_notice, null, false, component);
    }
    public static FragmentNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects view to be the root of a fragment_notice layout, since bind resolves
        // the binding for that layout id.
        return (FragmentNoticeBinding)bind(component, view, R.layout.fragment_notice);
    }
}
