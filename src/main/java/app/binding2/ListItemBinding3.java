package app.binding2;

import android.view.View;

/**
 * Base that holds only FenvoRiaDirections; subclasses do the binding.
 */
public abstract class ListItemBinding3 extends androidx.databinding.ViewDataBinding {

    protected app.syvonia.FenvoRiaDirections mItem;

    protected ListItemBinding3(Object _bindingComponent, View _root, int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }
}
