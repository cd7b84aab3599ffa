/*
 * Connects one click handler to an image inside a frame container. setClickHandler stores the
 * handler and marks dirty bit 0x1. executeBindings, run after the requested rebind, passes the
 * stored handler to the image through ViewExtensionsKt.setClickListener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;

public class ClickableImageBinding extends BaseClickBinding  {

    @NonNull
    private final FrameLayout container;
    @NonNull
    private final ImageView image;

    /**
     * Bit 0x1 marks a new handler and 0x2 a full invalidation; -1 makes the first pass dirty.
     */
    private long dirtyFlags = -1;
    public ClickableImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two views: the container at index 0 and the image at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    private ClickableImageBinding(DataBindingComponent bindingComponent, View root, Object[] values) {
        super(bindingComponent, root, 0
        );
        this.container = (FrameLayout) values[0];
        this.container.setTag(null);
        this.image = (ImageView) values[1];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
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
        switch (variableId) {

            // Only variable id 31 is handled; other ids return false without touching state.
            case 31:
                setClickHandler((View.OnClickListener) variable);
                break;

            default: variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(View.OnClickListener ClickHandler) {
        // clickListener is inherited and may be null; whatever is stored here is what the next
        // executeBindings hands to the image.
        this.clickListener = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing in one locked step means a handler set during this pass marks
            // new bits and gets its own rebind instead of being lost.
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickHandler = this.clickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.setClickListener(this.image, clickHandler, null);
        }
    }
}
