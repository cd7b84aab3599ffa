/*
 * Abstract data-binding base that stores a DocumentTypeItem model for a subclass to bind and
 * declares nothing else.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.filter.DocumentTypeItem;

public abstract class BaseStatusBinding extends ViewDataBinding {

    // fields
    protected DocumentTypeItem model;

    protected BaseStatusBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
