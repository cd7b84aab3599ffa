package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.filter.SortItem;

/**
 * Abstract base holding the statusModel variable that subclasses bind.
 */
public abstract class StatusBindingBase extends ViewDataBinding {
    // variables

    protected SortItem statusModel;


    protected StatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
