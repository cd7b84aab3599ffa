/*
 * Abstract base for a generated binding with a single view model variable and no view fields.
 */
package app.binding2;

import android.view.View;

import fenvoria.ActionsCard;

public abstract class ToolbarBinding extends androidx.databinding.ViewDataBinding {

    protected ActionsCard viewModel;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
