/*
 * Holds typed references to the views of fragment_pin_code and provides static factories that
 * inflate that layout or bind an existing view. It declares no binding variables, so nothing here
 * reads data or updates views; code that uses the binding works with the views through these
 * fields. The fields cover twelve key views (eleven TextViews and one RelativeLayout), six
 * ImageViews, a ConstraintLayout, a second RelativeLayout, an EditText and two more TextViews.
 */
package com.prilavia.metapass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public abstract class FragmentPinCodeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView codeError;
    @NonNull
    public final android.widget.TextView key1;
    @NonNull
    public final android.widget.TextView key10;
    @NonNull
    public final android.widget.TextView key11;
    /**
     * key12 is a RelativeLayout, unlike key1 to key11, so TextView methods such as setText are not
     * available on it.
     */
    @NonNull
    public final android.widget.RelativeLayout key12;
    @NonNull
    public final android.widget.TextView key2;
    @NonNull
    public final android.widget.TextView key3;
    @NonNull
    public final android.widget.TextView key4;
    @NonNull
    public final android.widget.TextView key5;
    @NonNull
    public final android.widget.TextView key6;
    @NonNull
    public final android.widget.TextView key7;
    @NonNull
    public final android.widget.TextView key8;
    @NonNull
    public final android.widget.TextView key9;
    /**
     * pw1 to pw6 are six ImageViews. This class only stores them, so their images are set by code
     * that uses the binding.
     */
    @NonNull
    public final android.widget.ImageView pw1;
    @NonNull
    public final android.widget.ImageView pw2;
    @NonNull
    public final android.widget.ImageView pw3;
    @NonNull
    public final android.widget.ImageView pw4;
    @NonNull
    public final android.widget.ImageView pw5;
    @NonNull
    public final android.widget.ImageView pw6;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout pwLayout;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout2;
    /**
     * The only editable input field among these views.
     */
    @NonNull
    public final android.widget.EditText text;
    @NonNull
    public final android.widget.TextView textView4;

    /**
     * The parameters come in sorted id order (key1, key10, key11, key12, key2 and so on), matching
     * the fields. A caller must keep exactly this order: many share a type, so a swap would
     * compile and bind the wrong view.
     */
    protected FragmentPinCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView codeError
        , android.widget.TextView key1
        , android.widget.TextView key10
        , android.widget.TextView key11
        , android.widget.RelativeLayout key12
        , android.widget.TextView key2
        , android.widget.TextView key3
        , android.widget.TextView key4
        , android.widget.TextView key5
        , android.widget.TextView key6
        , android.widget.TextView key7
        , android.widget.TextView key8
        , android.widget.TextView key9
        , android.widget.ImageView pw1
        , android.widget.ImageView pw2
        , android.widget.ImageView pw3
        , android.widget.ImageView pw4
        , android.widget.ImageView pw5
        , android.widget.ImageView pw6
        , androidx.constraintlayout.widget.ConstraintLayout pwLayout
        , android.widget.RelativeLayout relativeLayout2
        , android.widget.EditText text
        , android.widget.TextView textView4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeError = codeError;
        this.key1 = key1;
        this.key10 = key10;
        this.key11 = key11;
        this.key12 = key12;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.pw1 = pw1;
        this.pw2 = pw2;
        this.pw3 = pw3;
        this.pw4 = pw4;
        this.pw5 = pw5;
        this.pw6 = pw6;
        this.pwLayout = pwLayout;
        this.relativeLayout2 = relativeLayout2;
        this.text = text;
        this.textView4 = textView4;
    }

    @NonNull
    public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the inflated root is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_pin_code and returns the binding that data binding
        // maps to it.
        return ViewDataBinding.<FragmentPinCodeBinding>inflateInternal(inflater, R.layout.fragment_pin_code, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent, so the root is not attached and gets no parent layout parameters.
        return ViewDataBinding.<FragmentPinCodeBinding>inflateInternal(inflater, R.layout.fragment_pin_code, null, false, component);
    }
    public static FragmentPinCodeBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPinCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding returned for the layout id to this type.
        return (FragmentPinCodeBinding)bind(component, view, R.layout.fragment_pin_code);
    }
}
