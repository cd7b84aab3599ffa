/*
 * Binds a single String to the root text view. setText stores it in label, sets bit 0x1 and
 * requests a rebind. executeBindings then copies label into the view when bit 0x1 or the
 * full-rebind bit 0x2 is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SingleTextBinding3 extends TitleBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mText;
    private long mDirtyFlags = -1L;

    public SingleTextBinding3(DataBindingComponent bindingComponent, @NonNull View view) {
        // One view slot, the root, which is itself the text view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private SingleTextBinding3(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // No observable fields: the text is a plain String, so onFieldChange always returns false,
        // and only setText or invalidateAll schedule a rebind.
        super(bindingComponent, view, 0);
        mText = (TextView) objects[0];
        mText.setTag(null);
        setRootTag(view);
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
            // Sets only 0x2. The 0x3 mask in executeBindings includes it, so the text is
            // rewritten.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (86 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(@Nullable String text) {
        this.label = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setText during the pass sets a
        // fresh bit and triggers another pass. A null label is passed on to setText unchanged.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.label;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mText, text);
        }
    }
}
