/*
 * Shows the title of a PoiItem.Label in one TextView inside a LinearLayout. setHeaderData, or
 * setVariable with id 49, stores the label in the inherited categoryItem field, sets bit 0x1 in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags and writes
 * the title. invalidateAll sets bit 0x2, so the next pass rewrites the text even when no label was
 * set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.place.model.PoiItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the title of a PoiItem.Label into one TextView. Bit 0x1 marks the label variable and
 * 0x2 a full rebind.
 */
public class DayPlanningHeaderBinding extends BaseCardBinding {

    @NonNull
    private final LinearLayout mContainer;
    @NonNull
    private final TextView mTextView;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP = null;

    public DayPlanningHeaderBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two binding slots are used: index 0 is the root container and index 1 the text view,
        // both found without included layouts or an id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, /*numBindings*/ 2, INCLUDES, VIEW_ID_MAP));
    }
    private DayPlanningHeaderBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, /*localFieldCount*/ 0);
        this.mContainer = (LinearLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mContainer.setTag(null);
        this.mTextView = (TextView) bindings[1];
        this.mTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if(49 == variableId) {
            setHeaderData((PoiItem.Label) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHeaderData(@Nullable final PoiItem.Label data) {
        this.categoryItem = data;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this){
            flags = this.mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass marks a fresh dirty bit for the next one.
            this.mDirtyFlags = 0;
        }

        String title = null;
        PoiItem.Label categoryItem = this.categoryItem;
        // Mask 0x3 matches either a new label or a full rebind. A null label leaves title null, so
        // the text is set to null.
        if ((flags & 0x3L) != 0) {
            if (categoryItem != null) {
                title = categoryItem.getTitle();
            }
        }
        if((flags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mTextView, title);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
