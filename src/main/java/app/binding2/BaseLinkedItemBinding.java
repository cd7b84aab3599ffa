package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import linked.LinkedItem;
import linkhandler.LinkHandler;

/**
 * Base binding that holds a linked item and its link handler for subclasses to bind.
 */
public abstract class BaseLinkedItemBinding extends ViewDataBinding {

    // variables
    protected LinkedItem item;
    protected LinkHandler linkHandler;

    protected BaseLinkedItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
