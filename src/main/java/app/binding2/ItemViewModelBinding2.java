/*
 * Defines a base binding that holds one CategoryFilterItem variable and no view fields; subclasses
 * supply the views and the binding steps.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.filter.CategoryFilterItem;

public abstract class ItemViewModelBinding2 extends ViewDataBinding {
    // variables
    protected CategoryFilterItem mViewModel;

    protected ItemViewModelBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
