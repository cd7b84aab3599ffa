/*
 * Makes a whole card clickable and passes each click to a category handler's add-item action. The
 * divider and label are found by view id and handed to the base class. The only variable is the
 * handler, kept in a base-class field. No view content comes from data, so only a full rebind does
 * any work, and it attaches the click listener to the root.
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

import app.click.ClickListener;
import app.di2.ViewIds;
import app.binding.ViewExtensionsKt;
import checklist.CategoryListener;

public class PlaceCardBinding extends BaseTextBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout root;
    private final View.OnClickListener clickListener;

    /**
     * Bit 1 is the handler and bit 2 a full rebind.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.divider, 1);
        sViewsWithIds.put(ViewIds.label, 2);
    }

    public PlaceCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the root at 0, the divider at 1 and the label at 2, as set in the
        // static map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PlaceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object) null);
        setRootTag(root);
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 31 is accepted, and any other id returns false.
        if (31 != variableId) {
            return false;
        }
        setHandler((CategoryListener)variable);
        return true;
    }

    /**
     * This marks bit 1, but executeBindings acts only on bit 2, because the handler is read at
     * click time.
     */
    public void setHandler(@Nullable CategoryListener handler) {
        this.handler = handler;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 2) != 0) {
            ViewExtensionsKt.setClickListener(this.root, this.clickListener, null);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        CategoryListener categoryListener = this.handler;
        // With no handler set, the click is ignored.
        if (categoryListener != null) {
            categoryListener.onAddItemClick();
        }
    }
}
