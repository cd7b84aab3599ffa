/*
 * Binds a single rounded stroke image view that is itself the layout root, with no variables or
 * observed fields. Its dirty mask only records whether a pass has run since construction or the
 * last invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

public class RoundedImageBinding6 extends RoundedImageBinding5 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private long mDirtyFlags;

    public RoundedImageBinding6(DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: slot 0, the root, is the image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }

    private RoundedImageBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RoundedStrokeImageView) bindings[0]
        );
        this.mDirtyFlags = -1;

        this.imageView.setTag(null);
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
            // Bit 1 only keeps hasPendingBindings true until the next executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is accepted with true, and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the mask is the only work: hasPendingBindings becomes false and no view is
            // touched.
            mDirtyFlags = 0;
        }
    }
}
