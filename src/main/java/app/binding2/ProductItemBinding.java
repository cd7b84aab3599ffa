/*
 * Abstract binding base that holds one nullable FenvoRiaPois variable and no view fields.
 * Construction just passes its arguments to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fenvoria.FenvoRiaPois;

public abstract class ProductItemBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected FenvoRiaPois productModel;

    // constructor
    protected ProductItemBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
