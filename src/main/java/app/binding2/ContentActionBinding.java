/*
 * Binds a three-view action row. mapBindings gathers the views, the two id-located ones go to
 * LabelBinding2, and the root ConstraintLayout is kept here. When executeBindings sees the
 * full-refresh bit 0x2, it attaches a ClickListener with id 1 to the whole root. A tap anywhere on
 * the row then reaches onItemClick and calls onDoneClick on the current ItemListener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import checklist.ItemListener;
import app.click.ClickListener;
import app.di2.ViewIds;

public class ContentActionBinding extends LabelBinding2 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are found by id; slot 0 is the root.
        sViewsWithIds.put(ViewIds.actionView, 1);
        sViewsWithIds.put(ViewIds.actionText, 2);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback;

    public ContentActionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // Called last so that mCallback exists when the scheduled pass attaches it.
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
        synchronized(this) {
            // Only bit 0x2 is used by executeBindings. The bit 0x1 from setViewModel just marks
            // the binding as pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The listener is read into a local at tap time. A later setViewModel therefore takes effect
     * without rebinding, and a null listener turns the tap into a no-op.
     */
    @Override
    public final void onItemClick(int i, android.view.View __internalView) {
        // localize variables for thread safety
        ItemListener itemListener = this.itemListener;

        if ((itemListener) != null) {
            itemListener.onDoneClick();
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 31 is accepted; every other id returns false.
        if (31 == variableId) {
            setViewModel((ItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(@Nullable ItemListener ViewModel) {
        this.itemListener = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped out under the lock, so bits set by concurrent setters stay for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            ViewExtensionsKt.setClickListener(this.mboundView0, this.mCallback, null);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
