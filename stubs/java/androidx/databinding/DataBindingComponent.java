// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime); the app binds no adapter instances.
package androidx.databinding;

/** Holder of binding adapter instances; empty, since every adapter the app uses is static. */
public interface DataBindingComponent {
}
