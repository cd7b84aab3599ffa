/*
 * Shows the text of a SectionUiModel.CompanyInformation item in a single text view inside a root
 * ConstraintLayout, with no click handling. setItem stores the item in the inherited actionHandler
 * field and sets bit 0x2, and invalidateAll sets bit 0x4. executeBindings copies the item's text
 * into actionView when either bit is pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.actions.InventoryItemListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.servicemain.SectionUiModel;

public class TextItemBinding extends ActionTextBinding2 {
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = null;

    public TextItemBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, TextItemBinding.includedLayouts, TextItemBinding.viewIds));
    }

    private TextItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 1 of the two-slot array becomes the inherited actionView. Its tag is cleared just
        // below, once the base class has stored it.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit 0x4 is assigned, not added, so a pending item bit is folded into
            // it. The 0x6 mask in executeBindings treats both bits the same way.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (31 == variableId) {
            setHandler((InventoryItemListener) variable);
        } else if (49 == variableId) {
            setItem((SectionUiModel.CompanyInformation) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(SectionUiModel.CompanyInformation item) {
        // Stored in the inherited field named actionHandler, which executeBindings reads back as
        // the item.
        this.actionHandler = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(49);
        super.requestRebind();
    }

    // The handler is stored but triggers no rebind.
    public void setHandler(InventoryItemListener handler) {
        this.itemModel = handler;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SectionUiModel.CompanyInformation item = this.actionHandler;
        String infoText = null;
        // Mask 0x6 covers the item bit (0x2) and a full rebind (0x4). After setItem the flags are
        // 0x2, and 0x2 & 0x6 is 2, so getText is read. A null item leaves infoText null and the
        // view's text is emptied.
        if ((dirtyFlags & 0x6L) != 0x0L && item != null) {
            infoText = item.getText();
        }

        if ((dirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(this.actionView, infoText);
        }
    }
}
