/*
 * Abstract binding base with no views or variables, only forwarding constructor arguments upward.
 */
package app.binding2;

import android.view.View;

public abstract class PlainBinding extends androidx.databinding.ViewDataBinding {

    protected PlainBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
