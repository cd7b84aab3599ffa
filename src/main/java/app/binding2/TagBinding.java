/*
 * Abstract data binding base with only a root view and a protected ActionsCard view model for a
 * subclass to bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import fenvoria.ActionsCard;

public abstract class TagBinding extends ViewDataBinding {
    protected ActionsCard viewModel;

    protected TagBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
