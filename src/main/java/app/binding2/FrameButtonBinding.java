/*
 * Binds a layout of two FrameLayouts and a TextView from the TextClickBinding base, putting a
 * click listener on the right frame and a title into the text view. Each setter stores its value,
 * sets its own dirty bit (0x1 for the listener, 0x2 for the title) and requests a rebind.
 * invalidateAll sets 0x4, and executeBindings tests the masks 0x5 and 0x6. A full invalidate
 * therefore refreshes both views, while a single setter refreshes only its own.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.binding.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FrameButtonBinding extends TextClickBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all three views are found through their layout tags: slot 0 is the root left
     * frame, slot 1 the right frame and slot 2 the text view.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout leftFrame;
    @NonNull
    private final FrameLayout rightFrame;

    private long mDirtyFlags = -1L;

    public FrameButtonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FrameButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.leftFrame = (FrameLayout) bindings[0];
        this.leftFrame.setTag(null);
        this.rightFrame = (FrameLayout) bindings[1];
        this.rightFrame.setTag(null);
        this.textView.setTag(null);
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
            mDirtyFlags = 4L;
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
        // 31 and 87 are the same ids that setOnClick and setTitle pass to notifyPropertyChanged;
        // any other id returns false.
        if (31 == variableId) {
            setOnClick((View.OnClickListener) variable);
        }
        else if (87 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClick(View.OnClickListener OnClick) {
        this.clickListener = OnClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setTitle(String Title) {
        this.text = Title;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values are read after the flags are taken, so each pass applies the latest listener
        // and title. Example: after setTitle("Save") alone the flags are 0x2, so 0x6 matches and
        // the text is set, while 0x5 does not match and the listener is left alone.
        View.OnClickListener OnClick = clickListener;
        String title = text;
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExtensionsKt.setClickListener(this.rightFrame, OnClick, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.textView, title);
        }
    }
}
