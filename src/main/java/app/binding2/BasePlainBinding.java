/*
 * Abstract data-binding base with no views or variables of its own; it only passes its constructor
 * arguments up.
 */
package app.binding2;

import android.view.View;

public abstract class BasePlainBinding extends androidx.databinding.ViewDataBinding {

    protected BasePlainBinding(Object bindingComponent, View root, int fieldCount) {
        super(bindingComponent, root, fieldCount);
    }
}
