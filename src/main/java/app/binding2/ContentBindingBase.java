/*
 * Abstract data-binding base that only holds a protected SelectableItem variable, contentState,
 * for subclasses to bind into their views.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dialog.SelectableItem;

public abstract class ContentBindingBase extends ViewDataBinding {

    protected SelectableItem contentState;

    protected ContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
