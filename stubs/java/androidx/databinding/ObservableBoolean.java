// Stand-in for androidx.databinding.ObservableBoolean (data binding runtime), written from the app's callers.
package androidx.databinding;

/** A boolean whose changes are reported to its property callbacks (property id 0). */
public class ObservableBoolean implements Observable {
    private boolean mValue;
    private transient CallbackRegistry<OnPropertyChangedCallback, Observable, Void> mCallbacks;

    public ObservableBoolean(boolean value) { mValue = value; }

    public boolean get() { return mValue; }

    public void set(boolean value) {
        if (value == mValue) return;
        mValue = value;
        if (mCallbacks != null) mCallbacks.notifyCallbacks(this, 0, null);
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks == null) mCallbacks = ViewDataBinding.propertyRegistry();
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks != null) mCallbacks.remove(callback);
    }
}
