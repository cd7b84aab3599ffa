/*
 * Abstract binding base that holds the bound ActionsCard; a subclass must implement setItem, the
 * only setter this base declares for it.
 */
package app.binding2;

import android.view.View;

public abstract class ItemSelectorBinding extends androidx.databinding.ViewDataBinding {

    protected fenvoria.ActionsCard mItem;

    protected ItemSelectorBinding(Object _bindingComponent, View _root, int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }
    public abstract void setItem(fenvoria.ActionsCard Item);

}
