/*
 * Shows a local-media header by writing its header name into a single text view inside a
 * RelativeLayout. setItem stores the header item and marks bit 0x1. executeBindings then reads the
 * name from whichever item is current, and writes null text when the item is null.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.localmedia.LocalMediaItem;

public class LocalMediaBinding2 extends LocalMediaItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout mRoot;
    @NonNull
    private final TextView mDescription;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LocalMediaBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root and index 1 is the description text, matching
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LocalMediaBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mRoot = (RelativeLayout) bindings[0];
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
            // Bit 0x2 falls inside the 0x3 mask, so the first pass writes the text even when no
            // item has been set, which leaves it empty.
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
        // Only variable id 49 is accepted, and the cast requires a HeaderItem or null; any other
        // id returns false.
        if (49 == variableId) {
            setItem((com.telretec.triple.feature.localmedia.LocalMediaItem.HeaderItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable LocalMediaItem.HeaderItem Item) {
        this.mediaItem = Item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String MediaItemDateText = null;
        // localize instance fields to thread safety
        // mediaItem
        com.telretec.triple.feature.localmedia.LocalMediaItem.HeaderItem mediaItem = this.mediaItem;

        if ((dirtyFlags & 0x3L) != 0) {

                    // read mediaItem.headerName
                    MediaItemDateText = ((mediaItem) != null) ? (mediaItem.getHeaderName()) : (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDescription, MediaItemDateText);
        }
    }
    // flag mapping
    //   flag 0 (0x1L): mediaItem
    //   flag 1 (0x2L): null

}
