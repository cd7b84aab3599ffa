/*
 * Abstract data-binding base holding one label string for a subclass to bind, with no views or
 * logic.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLabelBinding extends ViewDataBinding {

    // fields
    protected String label;

    protected BaseLabelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
