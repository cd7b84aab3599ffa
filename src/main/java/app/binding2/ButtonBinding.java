/*
 * Abstract binding base with no view fields; subclasses bind the protected selectable-item state
 * model it holds.
 */
package app.binding2;

import android.view.View;

public abstract class ButtonBinding extends androidx.databinding.ViewDataBinding {

    protected app.model.SelectableItem mStateModel;
    protected ButtonBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
