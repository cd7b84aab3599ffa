package androidx.databinding;

/**
 * The component the data-binding runtime passes to every binding (normally generated). The
 * bindings call their adapters statically, so it declares no adapter getters.
 */
public interface DataBindingComponent {
}
