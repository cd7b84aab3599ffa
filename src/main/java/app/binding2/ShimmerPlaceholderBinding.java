/*
 * Binds a grid-shaped loading placeholder. mapBindings locates 27 views, the root shimmer layout
 * plus 26 placeholder views found by id, and the constructor hands the 26 to the parent in a fixed
 * grouped order. There are no variables or observables; invalidateAll sets the one flag, and each
 * pass that sees it turns the shimmer on.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ShimmerPlaceholderBinding extends GridPlaceholderBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each placeholder view id to its slot in the bindings array; slot 0, the root, is found
     * without this map. The slot numbers do not follow the name numbers: shimmerBlock2 sits at 14,
     * between shimmerBlock6 (13) and shimmerFirstLine5 (15).
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerBlock1, 1);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerFirstLine1, 2);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerSecondLine1, 3);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerBlock3, 4);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerFirstLine2, 5);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerSecondLine2, 6);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerBlock4, 7);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerFirstLine3, 8);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerSecondLine3, 9);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerBlock5, 10);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerFirstLine4, 11);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerSecondLine4, 12);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerBlock6, 13);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerBlock2, 14);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerFirstLine5, 15);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerSecondLine5, 16);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerBlock7, 17);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerFirstLine6, 18);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerSecondLine6, 19);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerBlock8, 20);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerFirstLine7, 21);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerSecondLine7, 22);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerBlock9, 23);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerFirstLine8, 24);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerSecondLine8, 25);
        VIEWS_WITH_IDS.put(app.di2.ViewIds.shimmerBlock10, 26);
    }
    // views
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout shimmerView;

    public ShimmerPlaceholderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the root plus the 26 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, INCLUDES, VIEWS_WITH_IDS));
    }
    private ShimmerPlaceholderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[25]
        );
        this.shimmerView = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
        // Only the root is stored in this class, and it is the only view whose tag is cleared
        // here.
        this.shimmerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and stores nothing; this class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The shimmer is turned on whenever the full-invalidation bit is present, including the
        // first pass after construction.
        if ((dirtyFlags & 0x1L) != 0) {

            app.binding.ViewExtensionsKt.setShimmerVisible(this.shimmerView, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
