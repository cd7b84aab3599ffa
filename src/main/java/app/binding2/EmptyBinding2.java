/*
 * Abstract binding base that only forwards the component, root view and observable-field count to
 * ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding2 extends ViewDataBinding {

    protected EmptyBinding2(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
