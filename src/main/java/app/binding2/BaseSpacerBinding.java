/*
 * Abstract data-binding base that adds nothing beyond forwarding its constructor arguments to the
 * superclass.
 */
package app.binding2;

import android.view.View;

public abstract class BaseSpacerBinding extends androidx.databinding.ViewDataBinding {

    protected BaseSpacerBinding(Object bindingComponent, View root, int fieldCount) {
        super(bindingComponent, root, fieldCount);
    }
}
