package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fenvoria.FenvoRiaProducts;

/**
 * Base binding holding a FenvoRiaProducts value for subclass bindings.
 */
public abstract class InfoBinding extends ViewDataBinding {

    protected FenvoRiaProducts mInfo;

    protected InfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
