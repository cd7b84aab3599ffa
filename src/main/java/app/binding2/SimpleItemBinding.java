/*
 * Abstract binding base with one nullable EditItem.NameItem variable and no view fields. The
 * constructor only forwards its arguments to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.config.tokens.EditItem;

public abstract class SimpleItemBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected EditItem.NameItem itemModel;

    // constructor
    protected SimpleItemBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
