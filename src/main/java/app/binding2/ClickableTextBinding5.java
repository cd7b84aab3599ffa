/*
 * Binds a click listener and a title string onto a layout of two nested frames and a text view.
 * Setters store the value, set one dirty bit and request a rebind. executeBindings then snapshots
 * and clears the bits and reapplies only what changed: the listener goes to the inner frame and
 * the text to the title view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewExtensionsKt;

public class ClickableTextBinding5 extends TextActionBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    @NonNull
    private final FrameLayout mboundView0;

    @NonNull

    private final FrameLayout mboundView1;
    /**
     * Bit 0x1 marks the listener, 0x2 the text and 0x4 a full refresh.
     */
    private long mDirtyFlags;

    public ClickableTextBinding5(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the outer frame, 1 the inner frame and 2 the title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ClickableTextBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
        );
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (zero local fields), so no field change can dirty this
        // binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 31 sets the listener and 87 the text; any other id returns false and changes nothing.
        if (31 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        } else if (87 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(android.view.View.OnClickListener Listener) {
        this.clickListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setText(String Text) {
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock means a setter that runs during the view updates sets its
            // bit afresh and triggers its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener Listener = this.clickListener;
        java.lang.String Text = this.text;
        // 0x5 means listener or full refresh: after only setText (0x2) the listener is not
        // reapplied, while invalidateAll (0x4) passes both tests.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExtensionsKt.setClickListener(this.mboundView1, Listener, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, Text);
        }
    }
}
