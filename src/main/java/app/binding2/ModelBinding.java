/*
 * Abstract data-binding base with no view fields and a single protected PhotoListener slot that a
 * concrete subclass sets and binds.
 */
package app.binding2;

import android.view.View;

import app.feature.title.PhotoListener;

public abstract class ModelBinding extends androidx.databinding.ViewDataBinding {

    // variables
    protected PhotoListener modelState;

    protected ModelBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
