/*
 * Abstract data-binding base with a single String label variable, kept in a protected field and
 * set through an abstract setter that subclasses implement.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextVariableBinding extends ViewDataBinding {

    protected String label;

    protected TextVariableBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLabel(String label);
}
