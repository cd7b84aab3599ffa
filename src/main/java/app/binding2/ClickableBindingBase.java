/*
 * Abstract data-binding base that keeps an Album and a click listener as bound variables.
 * Subclasses supply the views and the binding logic.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.localmedia.Album;

public abstract class ClickableBindingBase extends ViewDataBinding {
    // variables

    protected Album viewModel;

    protected View.OnClickListener clickListener;


    protected ClickableBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
