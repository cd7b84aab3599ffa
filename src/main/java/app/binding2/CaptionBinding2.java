/*
 * Binds a TripPlansShareDialogItem to a title TextView and a subtitle TextView under a
 * LinearLayout root. setVariable or setItem stores the item, sets a dirty bit and requests a
 * rebind; executeBindings later reads both strings and writes them to the views. Bit 0x1 means the
 * item changed and bit 0x2 means a full refresh. The all-ones starting value of the flags makes
 * the first pass bind everything.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.dialog.TripPlansShareDialogItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CaptionBinding2 extends TwoTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;

    public CaptionBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root's three views into an array indexed 0 to 2, which the
        // private constructor then casts and hands out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CaptionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flags to 0x2 alone still passes the 0x3 test in executeBindings, so
                // a full refresh rewrites both texts.
                mDirtyFlags = 0x2L;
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
        // Only id 101 is accepted; any other id returns false, which tells the caller this binding
        // has no such variable.
        if (101 == variableId) {
            setItem((TripPlansShareDialogItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(TripPlansShareDialogItem Item) {
        this.header = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so
        // there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripPlansShareDialogItem header = this.header;
        java.lang.String headerTitle = null;
        java.lang.String headerSubTitle = null;

        // A null item leaves both strings null, so the texts are cleared rather than left showing
        // old values.
        if ((dirtyFlags & 0x3L) != 0 && header != null) {
                    headerTitle = header.getTitle();
                    headerSubTitle = header.getSubTitle();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, headerSubTitle);
            TextViewBindingAdapter.setText(this.subtitle, headerTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
