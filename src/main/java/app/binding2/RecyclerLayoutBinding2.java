/*
 * Binds a screen layout whose only dynamic work is a one-time styling pass. The root layout gets a
 * top-rounded outline and the recycler view gets spacing decoration, both sized from dimension
 * resources. No variables or observables are declared, so after the constructor's invalidateAll
 * nothing else marks the binding dirty.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.feature.image.Edge;
import app.di2.DimenRes;
import app.di2.ViewIds;

import com.telretec.triple.view.widget.recyclerview.NestedRecyclerView;

public class RecyclerLayoutBinding2 extends ItineraryHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine views without binding tags are located by id into slots 3 to 11 and passed to the
     * superclass; slots 0 to 2 come from tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.nestedList, 3);
        sViewsWithIds.put(ViewIds.toolbarLayout, 4);
        sViewsWithIds.put(ViewIds.backButton, 5);
        sViewsWithIds.put(ViewIds.toolbarDivider, 6);
        sViewsWithIds.put(ViewIds.headerLayout, 7);
        sViewsWithIds.put(ViewIds.headerDivider, 8);
        sViewsWithIds.put(ViewIds.infoLayout, 9);
        sViewsWithIds.put(ViewIds.infoTitle, 10);
        sViewsWithIds.put(ViewIds.infoDescription, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // status bits
    private long mDirtyFlags = -1L;
    
    public RecyclerLayoutBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        // Twelve slots: the coordinator at 0, the root layout at 1, the recycler view at 2, and
        // the id-mapped views after them.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }
    private RecyclerLayoutBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields, since nothing is observed.
        super(bindingComponent, view, 0
            , (ImageButton) bindings[5]
            , (View) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[10]
            , (NestedRecyclerView) bindings[3]
            , (View) bindings[6]
            , (ConstraintLayout) bindings[4]
            , (RecyclerView) bindings[2]
            );
        this.coordinatorLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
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
                // Bit 0x1 is the only bit, and it drives all of executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable is stored, yet every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The top edge is rounded using the edge spacing dimension; the decoration then gets
            // the item spacing and the edge spacing, with both trailing flags false.
            ViewExtensionsKt.setCornerOutline(this.rootLayout, Edge.TOP, this.rootLayout.getResources().getDimension(DimenRes.edgeSpacing));
            RecyclerViewUtils.setSpacingDecoration(this.recyclerView, this.recyclerView.getResources().getDimension(DimenRes.itemSpacing), this.recyclerView.getResources().getDimension(DimenRes.edgeSpacing), false, false);
        }
    }
}
