/*
 * Binds a layout whose root is a CoordinatorLayout, handing eight id-mapped views and one tagged
 * suffix text view to the ToolbarListBinding2 base. The public constructor maps the view tree
 * once, and the private one casts each array slot and calls invalidateAll. executeBindings then
 * takes the dirty bits under the same lock that invalidateAll uses. Its only binding work is
 * putting a themed drawable on the right suffix text, done whenever bit 0x2 is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.DrawableResources;
import app.di2.ViewIds;
import app.feature.image.SuffixTextViewKt;
import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.view.widget.SuffixTextView;
import expenses.viewmodel.TripExpensesCategoryDetailViewModel;
import resources.ThemeResources;

public class AppBarBinding2 extends ToolbarListBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 0 and 1 are not
     * listed, so the root and the right suffix text are found by their layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.app_bar, 2);
        sViewsWithIds.put(ViewIds.divider, 3);
        sViewsWithIds.put(ViewIds.left_suffix_text, 4);
        sViewsWithIds.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(ViewIds.title_layout, 6);
        sViewsWithIds.put(ViewIds.subtitle_text, 7);
        sViewsWithIds.put(ViewIds.header_text, 8);
        sViewsWithIds.put(ViewIds.recycler_view, 9);
    }

    @NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 2L.
     */
    private long mDirtyFlags = -1L;

    public AppBarBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 sizes the array to cover slots 0 through 9, which the private constructor
        // reads.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AppBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is ever registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (TextView) bindings[8]
            , (View) bindings[3]
            , (RecyclerView) bindings[9]
            , (LinearLayout) bindings[6]
            , (Toolbar) bindings[5]
            , (SuffixTextView) bindings[4]
            , (SuffixTextView) bindings[1]
            , (TextView) bindings[7]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightSuffixText.setTag(null);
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
            // Bit 0x2 is the only bit executeBindings reads, and only this method sets it, so the
            // drawable is applied on the first bind and after each later invalidateAll.
            mDirtyFlags = 2L;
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
        // 101 is the variable id for the listener; any other id is reported as not handled by
        // returning false.
        if (101 == variableId) {
            setListener((TripExpensesCategoryDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(TripExpensesCategoryDetailViewModel Listener) {
        this.viewModel = Listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set while a bind is running are
        // queued for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            SuffixTextViewKt.setSuffixTextWithDrawable(this.rightSuffixText,
                       null, null, null, null,
                        ThemeResources.getDrawable(this.rightSuffixText.getContext(),
                                DrawableResources.right_suffix_icon), null);
        }
    }
}
