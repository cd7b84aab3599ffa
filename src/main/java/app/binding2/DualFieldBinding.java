/*
 * Abstract binding base with no views of its own, holding an EditItem.CommentItem and an
 * ItemListener for a subclass to set and bind.
 */
package app.binding2;

import android.view.View;

import app.config.tokens.EditItem;
import app.config.tokens.ItemListener;

public abstract class DualFieldBinding extends androidx.databinding.ViewDataBinding {

    protected DualFieldBinding(
            Object bindingComponent,
            View root,
            int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    protected EditItem.CommentItem firstHandler;

    protected ItemListener secondHandler;
}
