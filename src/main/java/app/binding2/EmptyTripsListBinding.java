/*
 * Shows a trips list with an included empty-state layout and forwards a trip item listener into
 * that included binding. The included binding is treated as a child: pending checks, invalidation,
 * lifecycle owner and each bindings pass all cascade into it. Callers therefore set callbacks and
 * the lifecycle owner only here.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import res.Ids;
import res.Layouts;
import app.feature.trip.TripItemListener;

public class EmptyTripsListBinding extends TripListBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 is the root, and the view_empty_user_trips layout included in it gets index 1.
        // The id map gives the list index 2, making the three slots passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"view_empty_user_trips"}
            , new int[] {1}
            , new int[] {Layouts.view_empty_user_trips});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.list, 2);
    }
    @NonNull
    private final FrameLayout container;

    private long dirtyFlags = -1;
    public EmptyTripsListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EmptyTripsListBinding(DataBindingComponent bindingComponent, View root, Object[] values) {
        super(bindingComponent, root, 1
                , (SimpleBinding2) values[1]
                , (RecyclerView) values[2]
        );
        // Registers the included binding as contained, so its rebind requests are routed to this
        // parent instead of being scheduled separately.
        this.setContainedBinding(this.emptyState);
        this.container = (FrameLayout) values[0];
        this.container.setTag(null);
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
        // Pending work in the included binding also counts, so callers get one answer for both.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 marks full invalidation, 0x2 new callbacks, and 0x1 a change reported for
            // the included binding in local slot 0.
            dirtyFlags = 0x4L;
        }
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEmptyStateChanged((SimpleBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onEmptyStateChanged(SimpleBinding2 EmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {

            case 31:
                setCallbacks((TripItemListener) variable);
                break;

            default: variableSet = false;
        }
        return variableSet;
    }

    public void setCallbacks(TripItemListener Callbacks) {
        this.callbacks = Callbacks;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TripItemListener callbacks = this.callbacks;

        // Callbacks reach the included binding only on new callbacks or invalidation; a 0x1 change
        // alone does not resend them.
        if ((dirtyFlags & 0x6L) != 0) {
            emptyState.setViewModel(callbacks);
        }
        // Runs the included binding's pending work in this same pass, on every pass, so its views
        // update together with the parent.
        executeBindingsOn(emptyState);
    }
}
