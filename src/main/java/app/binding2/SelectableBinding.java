/*
 * Abstract binding base exposing one root view and holding a selected item; setSelectedItem is
 * declared abstract here, so every concrete subclass must supply it.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import fenvoria.FenvoRiaItem;

public abstract class SelectableBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final View rootView;

    protected SelectableBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            View rootView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
    }

    public abstract void setSelectedItem(FenvoRiaItem value);

    protected FenvoRiaItem selectedItem;
}
