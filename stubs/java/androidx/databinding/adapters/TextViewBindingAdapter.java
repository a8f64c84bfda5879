// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (data binding adapters), written from the binding classes.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;
import androidx.databinding.InverseBindingListener;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/** android:text and its text-change events for bindings. */
public class TextViewBindingAdapter {
    /**
     * The watcher from the last call is found through this static map of weak references, whereas
     * the library keeps it in a view tag; either way only that watcher is removed.
     */
    private static final Map<TextView, WeakReference<TextWatcher>> WATCHERS = new WeakHashMap<>();

    /** Sets the text unless it already shows the same characters (keeps the cursor of an edited field). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        if (text instanceof Spanned ? text.equals(old) : TextUtils.equals(text, old)) return;
        view.setText(text);
    }

    public static String getTextString(TextView view) { return view.getText().toString(); }

    /** Replaces the watcher an earlier call put on the view; textAttrChanged is told after each change. */
    public static void setTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on,
            AfterTextChanged after, InverseBindingListener textAttrChanged) {
        TextWatcher watcher = before == null && on == null && after == null && textAttrChanged == null ? null
                : new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                        if (before != null) before.beforeTextChanged(s, start, count, afterCount);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                        if (on != null) on.onTextChanged(s, start, beforeCount, count);
                        if (textAttrChanged != null) textAttrChanged.onChange();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (after != null) after.afterTextChanged(s);
                    }
                };
        WeakReference<TextWatcher> old;
        synchronized (WATCHERS) { old = WATCHERS.put(view, new WeakReference<>(watcher)); }
        if (old != null && old.get() != null) view.removeTextChangedListener(old.get());
        if (watcher != null) view.addTextChangedListener(watcher);
    }

    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }
}
