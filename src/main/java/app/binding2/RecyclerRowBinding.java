/*
 * Concrete data binding for a row holding a title text and an orientation-aware list. Three
 * setters store a FeedHandler, a FeedItem.BundleItem and a position in inherited fields, mark a
 * dirty bit and request a rebind. executeBindings later pushes the bundle into the list, wires
 * impression tracking and sets the title. The bundle item's progress ObservableBoolean is watched
 * as local field 0, so its changes also schedule a pass; all dirty bits share one long guarded by
 * the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import app.feed2.FeedHandler;
import feed.item.FeedItem;

public class RecyclerRowBinding extends RecyclerViewBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rowLayout;
    @NonNull
    private final android.widget.TextView rowText;

    public RecyclerRowBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 2 of the mapped array hold the row layout, the title text and the list; no
        // views are mapped by id or included.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView) bindings[2]
            );
        this.recyclerView.setTag(null);
        this.rowLayout = (android.widget.LinearLayout) bindings[0];
        this.rowLayout.setTag(null);
        this.rowText = (android.widget.TextView) bindings[1];
        this.rowText.setTag(null);
        setRootTag(root);
        // Sets only bit 4, which every mask in executeBindings includes, so the first pass fills
        // all views.
        invalidateAll();
    }
    /**
     * Only field id 0 marks bit 0; any other id returns false and schedules nothing.
     */
    private boolean onStateChanged(androidx.databinding.ObservableBoolean viewModelState, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized (this) {
                        dirtyFlags  |= 0x1L;
                    }
                return true;
            }
        }
        return false;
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
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 31 :
                setRowModel((FeedHandler) variable);
                return true;
            case 49 :
                setRowState((FeedItem.BundleItem) variable);
                return true;
            case 83 :
                // The Integer is unboxed for setRowPosition, so passing null for id 83 throws
                // NullPointerException.
                setRowPosition((Integer) variable);
                return true;
        }
        return false;
    }

    public void setRowModel(FeedHandler viewModel) {
        this.listModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setRowState(FeedItem.BundleItem eventHandler) {
        this.adapterModel = eventHandler;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setRowPosition(int position) {
        this.orientation = position;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String recyclerRowBundleTitle = null;
        androidx.databinding.ObservableBoolean viewModelState = null;
        FeedHandler viewModel = listModel;
        FeedItem.BundleItem eventHandler = adapterModel;
        int position = orientation;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x14 is bits 2 and 4, so the title is re-read only when the bundle item is replaced
            // or on a full rebind.
            if ((dirtyFlags & 0x14L) != 0) {
                recyclerRowBundleTitle = (eventHandler != null) ? eventHandler.getTitle() : null;
            }

            // 0x17 adds bits 0 and 1, so a new handler or a state change also re-fetches the
            // progress state and re-registers the listener on whichever ObservableBoolean the
            // current item returns.
            if ((dirtyFlags & 0x17L) != 0) {
                viewModelState = (eventHandler != null) ? eventHandler.getProgressState() : null;

                updateRegistration(0, viewModelState);

                if ((dirtyFlags & 0x15L) != 0 && viewModelState != null) {
                    viewModelState.get();
                }
            }
        }
        // 0x1e covers bits 1 to 4, so every variable change re-binds the list, while a progress
        // change alone (bit 0) does not. For example, setRowPosition(2) sets 0x8, and 0x8 & 0x1e
        // is non-zero.
        if ((dirtyFlags & 0x1eL) != 0) {
            app.feed2.FeedBundleBinderKt.bindBundle(this.recyclerView, eventHandler, position, viewModel);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            app.impression.ImpressionTrackingKt.trackImpressionsAndRefresh(this.recyclerView, viewModelState, viewModel);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowText, recyclerRowBundleTitle);
        }
    }
    // bit 0: observed field, bits 1-3: variables, bit 4: one-time bindings
    private  long dirtyFlags = 0xffffffffffffffffL;
}
