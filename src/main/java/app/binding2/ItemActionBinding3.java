/*
 * Concrete data binding that pushes two variables, a click listener and a text, onto a layout with
 * two frames and a label. Each setter stores its value in a superclass field, sets a dirty bit and
 * requests a rebind. executeBindings later clears the bits under the lock and applies only the
 * parts whose bits were set: the listener goes to the end frame and the text to the label.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemActionBinding3 extends ClickableTextBinding8 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    // Bit 0: click listener, bit 1: text, bit 2: full rebind.
    private long dirtyFlags;
    private final FrameLayout startFrame;
    private final FrameLayout endFrame;

    public ItemActionBinding3(DataBindingComponent component, @NonNull View view) {
        // mapBindings collects three tagged views: slots 0 and 1 are the frames, and slot 2 is the
        // label passed to the superclass.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includedLayouts, viewsWithIds));
    }

    private ItemActionBinding3(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (TextView) bindings[2]);
        // Marks everything dirty until invalidateAll below narrows it to the full-rebind bit.
        this.dirtyFlags = -1;
        this.startFrame = (FrameLayout) bindings[0];
        this.startFrame.setTag(null);
        this.endFrame = (FrameLayout) bindings[1];
        this.endFrame.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (31 == variableId) {
            setOnClick((OnClickListener) value);
        } else if (87 != variableId) {
            return false;
        } else {
            setText((String) value);
        }
        return true;
    }

    public void setOnClick(OnClickListener onClick) {
        this.clickListener = onClick;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized (this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnClickListener onClickListener = this.clickListener;
        String str = this.text;
        // Mask 5 is the listener bit or the full-rebind bit, and mask 6 is the text bit or full
        // rebind. After setText alone flag is 2, so 2 & 5 is 0 and only the label is updated.
        if ((flag & 5) != 0) {
            ViewExtensionsKt.setClickListener(this.endFrame, onClickListener, null);
        }
        if ((flag & 6) != 0) {
            TextViewBindingAdapter.setText(this.label, str);
        }
    }
}
