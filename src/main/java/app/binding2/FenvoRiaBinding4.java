/*
 * Binds an ActionsCard to a container holding a recycler view, a loading indicator and two
 * included layouts: a header at slot 3 and an action-links section at slot 4. Setting the card
 * stores it and marks bit 2. executeBindings then passes the card to both included bindings and
 * gives the recycler its adapter, item decoration and shared view pool. The card's loading flag is
 * an ObservableBoolean registered as local field 0; when it changes, onFieldChange marks bit 1 and
 * the next pass only toggles the loading indicator. Invalidation, pending checks and lifecycle
 * owners are forwarded to both includes.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import com.telretec.triple.view.widget.LoadingIconView;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;
import fenvoria.ActionsCard;
import app.di2.ResourceIdTable;

public class FenvoRiaBinding4 extends BaseInfoBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final OrientationAwareRecyclerView mboundView1;
    private final DefaultHeaderBinding mboundView3;
    private final ItemSelectorBinding mboundView4;
    @NonNull
    private final LoadingIconView mboundView2;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root at slot 0 contains two included layouts, bound at slots 3 and 4 with the given
        // layout resources; mapBindings uses this to create their child bindings.
        sIncludes.setIncludes(0, new String[] {"item_region_card_default_header", "item_region_card_default_actions_links"}, new int[] {3, 4}, new int[] {ResourceIdTable.item_region_card_default_header, ResourceIdTable.item_region_card_default_actions_links});
        sViewsWithIds = null;
    }
    /**
     * Bit 1 loading flag changed, bit 2 card set, bit 4 full invalidate.
     */
    private long mDirtyFlags = -1L;

    public FenvoRiaBinding4(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FenvoRiaBinding4(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Local field count 1 reserves registration slot 0 for the loading ObservableBoolean.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (OrientationAwareRecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (DefaultHeaderBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (ItemSelectorBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView2 = (LoadingIconView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeCardState(ObservableBoolean CardState, int fieldId) {
        // Only fieldId 0, a change of the whole observable (which is how ObservableBoolean.set
        // notifies), marks bit 1; any other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (1L << 0);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when either included binding has unbound changes.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the includes makes the next pass rebind them fully, not just hand them a
        // new item.
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeCardState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setFenvoRia((ActionsCard) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFenvoRia(final ActionsCard fenvoRia) {
        // The card is kept in the superclass field model, which executeBindings reads.
        this.model = fenvoRia;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ActionsCard fenvoRia = null;
        boolean booleanOfRegionCarditemLoading = false;
        ObservableBoolean booleanFenvoRiaItemLoading = null;
        RecyclerView.Adapter fenvoRiaItemAdapter = null;
        RecyclerView.ItemDecoration fenvoRiaItemDecoration;
        RecyclerView.RecycledViewPool fenvoRiaItemRecycledPool;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fenvoRia = this.model;
        // bits 0 (loading state) and 1 (region card)
        long loadingDirtyFlags = dirtyFlags & 0x7L;
        if (loadingDirtyFlags != 0) {
            // Adapter, decoration and pool are fetched only when the card changed or on a full
            // invalidate. A pure loading change (dirtyFlags 1: 1 & 0x7 = 1 but 1 & 0x6 = 0) skips
            // them and leaves the recycler untouched.
            if ((dirtyFlags & 0x6L) != 0 && fenvoRia != null) {
                fenvoRiaItemDecoration = fenvoRia.getItemDecoration();
                fenvoRiaItemAdapter = fenvoRia.getAdapter();
                fenvoRiaItemRecycledPool = fenvoRia.getRecycledViewPool();
            } else {
                fenvoRiaItemDecoration = null;
                fenvoRiaItemAdapter = null;
                fenvoRiaItemRecycledPool = null;
            }
            if (fenvoRia != null) {
                booleanFenvoRiaItemLoading = fenvoRia.getLoading();
            }
            // Re-registers on every pass that reaches here, so the observer follows the current
            // card's flag; passing null when there is no card drops the previous registration.
            updateRegistration(0, booleanFenvoRiaItemLoading);
            // A missing card or missing flag leaves the indicator hidden.
            if (booleanFenvoRiaItemLoading != null) {
                booleanOfRegionCarditemLoading = booleanFenvoRiaItemLoading.get();
            }
        } else {
            fenvoRiaItemDecoration = null;
            fenvoRiaItemRecycledPool = null;
        }
        // Hands the card to both includes and replaces the recycler's adapter, decoration and
        // pool; with no card all of them become null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView3.setItem(fenvoRia);
            this.mboundView4.setItem(fenvoRia);
            this.mboundView1.setAdapter(fenvoRiaItemAdapter);
            RecyclerViewUtils.setItemDecoration(this.mboundView1, fenvoRiaItemDecoration);
            RecyclerViewUtils.setRecycledPool(this.mboundView1, fenvoRiaItemRecycledPool);
        }
        if (loadingDirtyFlags != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.mboundView2, booleanOfRegionCarditemLoading);
        }
        // Runs the children after their items are set, so they bind the new card in this same
        // pass.
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
    }
}
