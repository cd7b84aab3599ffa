package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fenvoria.FenvoRiaPois;

/**
 * Base binding that holds one FenvoRiaPois state for subclasses to bind.
 */
public abstract class BaseStateBinding extends ViewDataBinding {

    // variables
    protected FenvoRiaPois state;

    protected BaseStateBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
