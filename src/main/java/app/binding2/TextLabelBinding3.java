/*
 * Shows an expense list title item in a single text view inside a linear layout. setItem stores
 * the item and marks bit 0x1; executeBindings copies and clears the flags and writes the title
 * whenever bit 0x1 or the one-time bit 0x2 is set. Nothing inside the item is observed, so a
 * changed title shows only after another setItem or invalidateAll.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;

public class TextLabelBinding3 extends AbstractItemTextBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout container;
    // 0x1: itemState, 0x2: one-time bindings
    private long dirtyFlags = -1;
    public TextLabelBinding3(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout at 0 and the text view at 1, which the superclass holds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private TextLabelBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.mTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone still passes the 0x3 mask, so a full rebind rewrites the title.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 49 is accepted; others return false.
        if (49 == variableId) {
            setItem((app.expense3.ExpenseListItem.Title) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(app.expense3.ExpenseListItem.Title Item) {
        // The item is kept in the superclass field mItemState.
        this.mItemState = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock makes copy-and-clear one step, so a setItem during the pass keeps its bit
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // itemState
        app.expense3.ExpenseListItem.Title itemState = mItemState;
        // itemState != null
        boolean itemStateJavaLangObjectNull = false;
        // itemState.title
        java.lang.String itemStateTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // itemState != null
                itemStateJavaLangObjectNull = (itemState) != (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemStateJavaLangObjectNull) {
                        // itemState.title
                        itemStateTitle = itemState.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item passes a null title here.
            TextViewBindingAdapter.setText(this.mTextView, itemStateTitle);
        }
    }
}
