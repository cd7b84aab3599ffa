/*
 * Binds a thumbnail item whose rounded image, when clicked, calls onAddClick on the PhotoListener
 * set as the handler. The click goes through a ClickListener built with source id 1, which calls
 * back into onItemClick here. Bit 1 marks a new handler and bit 2 marks a full rebind. The handler
 * is read at click time, so replacing it changes behaviour without reattaching the listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.RoundedImageView;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.title.PhotoListener;

public class ThumbnailItemBinding extends ModelBinding implements ClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table: mapBindings fills the two slots (the frame root and the thumbnail image) on its
     * own.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final RoundedImageView thumbnailView;
    private final View.OnClickListener clickListener;
    private long mDirtyFlags;

    public ThumbnailItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ThumbnailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.thumbnailView = (RoundedImageView) bindings[1];
        this.thumbnailView.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll so the listener exists when the first executeBindings
        // attaches it.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        PhotoListener model = this.modelState;
        if (model != null) {
            model.onAddClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 31 is accepted; any other id returns false and leaves the handler
        // unchanged.
        if (31 != variableId) {
            return false;
        }
        setHandler((PhotoListener) variable);
        return true;
    }

    public void setHandler(PhotoListener Handler) {
        this.modelState = Handler;
        synchronized (this) {
            // Bit 1 is not in the mask executeBindings tests, so this rebind changes no view.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The final listener is attached only on the full rebind started by invalidateAll().
        if ((dirtyFlags & 2) != 0) {
            ViewExtensionsKt.setClickListener(this.thumbnailView, this.clickListener, null);
        }
    }
}
