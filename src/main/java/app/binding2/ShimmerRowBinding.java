/*
 * Binds a shimmer row: a ShimmerFrameLayout root, a content layout and two optional
 * FourViewBinding badges, with no data; each full rebind turns the shimmer visible.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.binding.ViewExtensionsKt;

public class ShimmerRowBinding extends EmptyBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    private final ShimmerFrameLayout shimmerView;
    @NonNull
    private final LinearLayout contentLayout;
    @Nullable
    private final FourViewBinding startBadge;
    @Nullable
    private final FourViewBinding endBadge;
    private long dirtyFlags = -1;
    public ShimmerRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 shimmer root, 1 content layout, 2 and 3 the two badge views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private ShimmerRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots.
        super(bindingComponent, root, 0);
        this.shimmerView = (ShimmerFrameLayout) bindings[0];
        this.shimmerView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        Object view = bindings[2];
        // If slot 2 is null the badge field stays null; otherwise the view is passed to
        // FourViewBinding.bind, and slot 3 is handled the same way.
        this.startBadge = view != null ? FourViewBinding.bind((View) view) : null;
        view = bindings[3];
        this.endBadge = view != null ? FourViewBinding.bind((View) view) : null;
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
                // 0x1 is the only bit and the only mask tested in executeBindings.
                dirtyFlags = 0x1L;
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
            // No variables exist; any id gets true and nothing is stored.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing under the lock lets an invalidation during the pass schedule another one.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Only the shimmer root is touched; the content layout and badges are left as they
            // are.
            ViewExtensionsKt.setShimmerVisible(this.shimmerView, true);
        }
    }
}
