// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by
// any registry): the marker type bindings receive for custom binding adapters; this app has none.
package androidx.databinding;

public interface DataBindingComponent {
}
