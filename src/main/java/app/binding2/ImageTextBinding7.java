/*
 * Data-binding implementation for a layout with a FrameLayout root, a ConstraintLayout and a label
 * TextView, binding a click listener and a string. Each setter stores its value, ORs in a dirty
 * bit under the lock, notifies and requests a rebind. executeBindings then takes a snapshot of the
 * bits, clears them and applies only the bindings whose masks match. invalidateAll sets the
 * full-rebind bit 0x4, which is part of both masks, so a first pass applies everything.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.di2.ViewIds;

public class ImageTextBinding7 extends ImageTextBinding6 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only iconImage is found by id, and it goes in slot 3 of the 4-slot array; slots 0 to 2
        // are the tagged views cast in the private constructor.
        sViewsWithIds.put(ViewIds.iconImage, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ImageTextBinding7(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 4-slot array that the private constructor
        // then splits into fields by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageTextBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each bound view's tag is cleared once it has been taken from the array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Runs last, after all fields are set, so the first executeBindings pass sees every view
        // and applies both bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x4 alone, which still matches
                // both masks 0x5 and 0x6 in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids leave the state unchanged and return false, so the caller can tell
        // that this layout has no such variable.
        if (31 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (87 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mclickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The dirty bit is already set when the rebind is requested, so the scheduled pass sees
        // this change.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setText(java.lang.String Text) {
        this.mtext = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so there are no observable fields to react
        // to and every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mclickListener;
        java.lang.String text = mtext;

        // 0x5 is the clickListener bit 0x1 or the full rebind 0x4; for example, after only setText
        // the flags are 0x2, so 0x2 & 0x5 is 0 and the listener is left alone, while 0x2 & 0x6 is
        // 0x2 and the text is applied.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewExtensionsKt.setClickListener(this.mboundView1, clickListener, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, text);
        }
    }
    // 0x1 clickListener, 0x2 text, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
