/*
 * Abstract data-binding base that adds no views, only two protected variables that a concrete
 * subclass sets and reads when it binds.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.actions.InventoryItemListener;
import app.servicemain.SectionUiModel;

public abstract class SectionItemBinding extends ViewDataBinding {

    protected SectionUiModel.SquareInventory headerState;

    protected InventoryItemListener itemState;

    protected SectionItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
