/*
 * Abstract binding with no views, variables or inflate methods; it only forwards construction
 * arguments.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding extends ViewDataBinding {
protected SimpleBinding(Object _bindingComponent, View _root, int _localFieldCount    ) {
    super(_bindingComponent, _root, _localFieldCount );
        }

}
