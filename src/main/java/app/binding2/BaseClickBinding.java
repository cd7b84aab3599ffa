/*
 * Abstract data-binding base whose subclasses bind a layout and keep a click listener variable in
 * the protected clickListener field.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseClickBinding extends ViewDataBinding {
    // variables
    protected View.OnClickListener clickListener;

    protected BaseClickBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }


}
