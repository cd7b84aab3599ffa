package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fenvoria.ActionsCard;

/**
 * Abstract base holding the itemModel variable that subclasses bind.
 */
public abstract class ItemBindingBase2 extends ViewDataBinding {
    // variables

    protected ActionsCard itemModel;


    protected ItemBindingBase2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
