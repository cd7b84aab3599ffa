/*
 * Shows the query of a saved search in a single text view inside a ConstraintLayout. setItem
 * stores a SearchSuggestion.SavedQuery in the inherited iconHolder field and marks bit 0x1.
 * executeBindings reads getQuery through the SearchEntry type, so any SearchEntry held in that
 * field is bound the same way.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.search2.SearchEntry;
import app.search2.SearchSuggestion;

public class TextDescBinding extends BaseBindingB {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final TextView mDescription;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TextDescBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root at index 0 and the description at index 1, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextDescBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mDescription = (TextView) bindings[1];
        this.mDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-refresh bit; because it falls inside the 0x3 mask, the first
            // pass writes the query even if setItem was never called.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 58 is handled, and the cast requires a SavedQuery or null.
        if (58 == variableId) {
            setItem((SearchSuggestion.SavedQuery) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable SearchSuggestion.SavedQuery Item) {
        this.iconHolder = Item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String ItemQuery = null;
        // localize instance fields to thread safety
        // iconHolder
        SearchEntry iconHolder = this.iconHolder;

        if ((dirtyFlags & 0x3L) != 0) {

                    // read Item.query
                    ItemQuery = ((iconHolder) != null) ? (iconHolder.getQuery()) : (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDescription, ItemQuery);
        }
    }
    // flag mapping
    //   flag 0 (0x1L): iconHolder
    //   flag 1 (0x2L): null

}
