/*
 * Binds a single message string into the root TextView. setMessage stores it and marks bit 0x1,
 * invalidateAll marks 0x2, and executeBindings writes the text when either bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SingleTextBinding2 extends TextHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts EMPTY_INCLUDES;
    private static final SparseIntArray EMPTY_VIEWS;
    static {
        EMPTY_INCLUDES = null;
        EMPTY_VIEWS = null;
    }

    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final TextView messageText;

    public SingleTextBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, EMPTY_INCLUDES, EMPTY_VIEWS));
    }
    private SingleTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields are declared, so onFieldChange has nothing to handle and
        // returns false.
        super(bindingComponent, root, 0
            );
        // The root view itself is the only bound view, held in slot 0 of the one-slot array.
        this.messageText = (TextView) bindings[0];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            // Id 86 is the only variable this binding takes; any other id returns false.
            if (86 == variableId) {
                setMessage((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setMessage(String message) {
        // The message is kept in the base-class field subtitle, which executeBindings reads back
        // into a local.
        this.subtitle = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitle = this.subtitle;

        // A new message or a full rebind rewrites the text, and a null message is written as it
        // is.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, subtitle);
        }
    }
}
