/*
 * Binds a click listener and a label string to a layout made of two frames and a text view. Each
 * setter stores its value, ORs one bit into dirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock, then updates only the views whose bits were
 * set. Bit 1 is the listener, bit 2 is the label, and bit 4, set by invalidateAll, forces both.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActionBinding extends ClickTextBinding {

    @NonNull
    private final FrameLayout firstFrame;

    @NonNull
    private final FrameLayout secondFrame;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
     * with 4.
     */
    private long dirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    public ActionBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree into an array of three views, which the private
        // constructor unpacks by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    private ActionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[2]);
        firstFrame = (FrameLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        firstFrame.setTag(null);
        secondFrame = (FrameLayout) bindings[1];
        secondFrame.setTag(null);
        labelView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 31 or 87 returns false, telling the caller this binding has no such
        // variable.
        if (31 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        if (87 == variableId) {
            setLabel((String) variable);
            return true;
        }
        return false;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setLabel(String label) {
        this.text = label;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.clickListener;
        String text = this.text;
        // Mask 6 means the label changed or a full refresh was asked for, and mask 5 means the
        // same for the listener. For example, after only setLabel the flags are 2, so 2&6=2
        // updates the text and 2&5=0 leaves the listener untouched.
        long flags = dirtyFlags & 6L;
        long flags1 = dirtyFlags & 5L;
        if (flags1 != 0L) {
            ViewExtensionsKt.setClickListener(secondFrame, clickListener, null);
        }
        if (flags != 0L) {
            TextViewBindingAdapter.setText(labelView, text);
        }
    }
}
