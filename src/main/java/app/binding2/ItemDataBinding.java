/*
 * Abstract data binding base that only holds the TagFilterGroup item variable for a subclass to
 * bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feature.item.TagFilterGroup;

public abstract class ItemDataBinding extends ViewDataBinding {

    protected ItemDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    protected TagFilterGroup item;

}
