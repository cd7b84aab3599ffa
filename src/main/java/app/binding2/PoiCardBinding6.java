/*
 * Binds a single label row. setItem stores an ExpenseRow.Label and sets bit 0x1, and
 * executeBindings turns the item into text through ExpenseRow.Label.text, using the root's
 * context, and puts it on the label view. No observable fields are registered, so only setItem or
 * invalidateAll cause a rebind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class PoiCardBinding6 extends AbstractItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView label;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public PoiCardBinding6(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private PoiCardBinding6(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        container = (android.widget.LinearLayout) bindings[0];
        container.setTag(null);
        label = (android.widget.TextView) bindings[1];
        label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit, distinct from the item bit 0x1.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a field count of zero, so no slot exists and nothing triggers a
        // rebind from here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            // 49 is the only variable id accepted; it is the same id that setItem notifies.
            case 49 :
                setItem((app.expense.ExpenseRow.Label) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable app.expense.ExpenseRow.Label Item) {
        this.item = Item;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        app.expense.ExpenseRow.Label item = this.item;
        java.lang.String androidWidgetTextViewItemText = null;

        // 0x3 covers both the item bit 0x1 and the refresh bit 0x2, so after setItem (flags 0x1)
        // or invalidateAll (flags 0x2) the text is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            // item may be null here and is passed to text unchanged.
            androidWidgetTextViewItemText = app.expense.ExpenseRow.Label.text(item, getRoot().getContext());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, androidWidgetTextViewItemText);
        }
    }
}
