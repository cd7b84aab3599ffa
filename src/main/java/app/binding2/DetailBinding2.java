/*
 * Abstract binding base holding a document-type edit item and an ItemListener for subclasses to
 * bind; it declares no views, and its constructor only forwards to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.config.tokens.EditItem;
import app.config.tokens.ItemListener;

public abstract class DetailBinding2 extends ViewDataBinding {

    protected EditItem.DocumentTypeItem mItem;
    protected ItemListener mViewModel;

    protected DetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
