package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fenvoria.FenvoRiaPois;

/**
 * Base binding with a single FenvoRiaPois variable and no view fields.
 */
public abstract class ContentItemBinding extends ViewDataBinding {
    // variables
    protected FenvoRiaPois mItem;

    protected ContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
