package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fenvoria.FenvoRiaItem;

/**
 * Base with no view references. It only holds the card item for subclasses; it stays null until a
 * subclass assigns it.
 */
public abstract class ItemBinding22 extends ViewDataBinding {

    protected FenvoRiaItem item2;

    protected ItemBinding22(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
