package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding that passes the observed field count unchanged to ViewDataBinding.
 */
public abstract class ItemBaseBinding extends ViewDataBinding {
    protected ItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount
            );
    }
}
