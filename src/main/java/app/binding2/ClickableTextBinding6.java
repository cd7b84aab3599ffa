/*
 * Binds a click listener and a string onto a layout of two frames and a text view, tracking
 * pending work in a bit mask. Each setter stores its value, sets its bit, notifies property
 * observers and requests a rebind. executeBindings then applies the listener to rightFrame and the
 * text to the inherited textView, but only where that value's bit or the full-rebind bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;

public class ClickableTextBinding6 extends TitleTextBinding6 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout leftFrame;

    @NonNull
    private final FrameLayout rightFrame;
    // Dirty bits: 0x1 click listener, 0x2 text, 0x4 full rebind
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ClickableTextBinding6(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views; with both lookup tables null they are found by binding tag
        // and placed at indexes 0 to 2, as the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ClickableTextBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
        );
        leftFrame = (android.widget.FrameLayout) bindings[0];
        this.leftFrame.setTag(null);
        rightFrame = (android.widget.FrameLayout) bindings[1];
        this.rightFrame.setTag(null);
        textView.setTag(null);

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
        synchronized (this) {
            // Replaces rather than ORs the mask: the single 0x4 bit falls inside both masks in
            // executeBindings, so one full rebind refreshes listener and text.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 31 and 87 select the listener and the text; any other id returns false, and a value
        // of the wrong type throws ClassCastException at the cast.
        if(31 == variableId){
            setListener((android.view.View.OnClickListener) variable);
            variableSet = true;
        } else if(87 == variableId){
            setText((java.lang.String) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(android.view.View.OnClickListener Listener) {
        this.clickListener = Listener;

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setText(java.lang.String text) {
        this.text = text;

        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the mask in one locked step means a setter running during this pass
        // sets its bit again and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickListener = this.clickListener;
        java.lang.String textText = this.text;
        // Example: after only setText the mask is 0x2, so 0x2 & 0x6 = 2 updates the text while 0x2
        // & 0x5 = 0 leaves the listener alone.
        long textDirtyFlags = dirtyFlags & 0x6L;
        long listenerDirtyFlags = dirtyFlags & 0x5L;

        if (listenerDirtyFlags != 0) {
            ViewExtensionsKt.setClickListener(this.rightFrame, ClickListener, null);
        }
        if (textDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.textView, textText);
        }
    }
}
