/*
 * Binds a FenvoRiaPois to a container made only of three included layouts: a header at slot 1, a
 * pois section bound through FloatRatingBinding at slot 2, and a links section bound through
 * SelectableBinding at slot 3. setRegionSummary marks bit 1. Each executeBindings pass hands the
 * item to all three includes, passes the fenvoria_rating_view_radius dimension to setRating on a
 * full invalidate (bit 2), then runs the includes' own bindings. Invalidation, pending checks and
 * lifecycle owners are forwarded to all three includes.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import fenvoria.FenvoRiaPois;
import res.DimenResources;
import app.di2.ResourceIdTable;

public class RegionContainerBinding extends BaseStateBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    private final DefaultHeaderBinding mboundView1;
    private final FloatRatingBinding mboundView2;
    private final SelectableBinding mboundView3;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root at slot 0 contains three includes, placed at slots 1 to 3 with the listed
        // layout resources.
        sIncludes.setIncludes(0, new String[] {"item_region_card_default_header", "item_region_card_default_pois_container", "item_region_card_default_links"}, new int[] {1, 2, 3}, new int[] {ResourceIdTable.item_region_card_default_header, ResourceIdTable.item_region_card_default_pois_container, ResourceIdTable.item_region_card_default_links});
        sViewsWithIds = null;
    }
    /**
     * Bit 1 item set, bit 2 full invalidate.
     */
    private long mDirtyFlags = -1L;

    public RegionContainerBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RegionContainerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Local field count 0: nothing observable is registered.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (DefaultHeaderBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (FloatRatingBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (SelectableBinding) bindings[3];
        setContainedBinding(this.mboundView3);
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
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone reaches both branches of executeBindings, since mask 0x3 includes it.
            mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setRegionSummary((FenvoRiaPois) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRegionSummary(final FenvoRiaPois regionSummary) {
        // Stored in the superclass field state, which executeBindings reads.
        this.state = regionSummary;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        FenvoRiaPois regionSummary = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        regionSummary = this.state;
        // Example: after setRegionSummary alone, dirtyFlags 1 passes 0x3 but not 0x2, so the item
        // is pushed but the rating dimension is not re-read.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setItem(regionSummary);
            this.mboundView2.setItem(regionSummary);
            // The links include takes the item through setSelectedItem rather than setItem.
            this.mboundView3.setSelectedItem(regionSummary);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // getDimension returns the size in pixels as a float for the current display.
            this.mboundView2.setRating(getRoot().getResources().getDimension(DimenResources.fenvoria_rating_view_radius));
        }
        // Runs each include's pending bindings now, so they show the new item in this pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
    }
}
