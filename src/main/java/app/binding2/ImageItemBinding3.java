/*
 * Wraps a layout holding a single rounded image view, which the constructor passes to the
 * superclass from slot 0. The binding has no variables: setVariable accepts every id without
 * storing anything, and executeBindings only clears the pending flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

public class ImageItemBinding3 extends AvatarBinding {

    private long dirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    public ImageItemBinding3(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, viewsWithIds));
    }

    private ImageItemBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RoundedStrokeImageView) bindings[0]);
        imageView.setTag(null);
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
            // Bit 1 is the only flag and only invalidateAll sets it, so after the next
            // executeBindings hasPendingBindings returns false.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is all a pass needs to do.
            dirtyFlags = 0L;
        }
    }
}
