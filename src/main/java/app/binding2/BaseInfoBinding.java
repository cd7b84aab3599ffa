/*
 * Abstract data-binding base that only holds an ActionsCard model for a subclass to bind, with no
 * views or logic of its own.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fenvoria.ActionsCard;

public abstract class BaseInfoBinding extends ViewDataBinding {

    // fields
    protected ActionsCard model;

    protected BaseInfoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
