/*
 * Binds an expense label item to a layout with an icon and two text views. setItem stores the item
 * and marks it dirty, and a later executeBindings pass reads the icon, start label and end label
 * resource ids from it and hands them to shared binding adapters. No observable fields are
 * tracked, so only setItem or invalidateAll lead to a rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;
import app.expense3.ExpenseListItem;

public class LabeledIconBinding extends BaseIconTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout container;
    @NonNull
    private final TextView titleText;

    private long dirtyFlags = -1L;

    public LabeledIconBinding(DataBindingComponent bingingComponent, @NonNull View view) {
        // mapBindings walks the view tree and collects four views into an array: 0 is the
        // container, 1 the start title, 2 the icon and 3 the end text.
        this(bingingComponent, view, ViewDataBinding.mapBindings(bingingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private LabeledIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.icon.setTag(null);
        this.title.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 2 so the first executeBindings fills every view even before an item
        // is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification can require a rebind.
        return false ;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 49 is accepted; any other id returns false, and a value of the wrong
        // type throws ClassCastException.
        if (49 == variableId) {
            setItem((ExpenseListItem.Label) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ExpenseListItem.Label Item) {
        this.handler = Item;
        synchronized (this) {
            // Bit 0x1 marks the item as changed; executeBindings tests it together with the
            // invalidate bit 0x2 through the mask 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change arriving during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExpenseListItem.Label Item = this.handler;
        int itemStartLabelIcon = 0;
        int itemEndLabel = 0;
        int itemStartLabel = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all three ids stay 0; the text views are then cleared.
                if (Item != null) {
                    // read Item.startLabelIcon
                    itemStartLabelIcon = Item.getStartLabelIcon();
                    // read Item.endLabel
                    itemEndLabel = Item.getEndLabel();
                    // read Item.startLabel
                    itemStartLabel = Item.getStartLabel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapterKt.setImageResourceId(this.icon, itemStartLabelIcon);
            TextViewUtilsKt.setTextFromResId(this.title, itemStartLabel);
            TextViewUtilsKt.setTextFromResId(this.titleText, itemEndLabel);
        }
    }
}
