/*
 * Binds the lounge itinerary screen: a CoordinatorLayout root holding a swipe-refresh layout, a
 * list and two included layouts whose bindings this class drives. It takes a ContentTypeFilter and
 * an ItineraryListViewModel and observes the view model's LiveData of UserItineraryListPresenter.
 * It pushes the filter into one included binding and the LiveData's current value into the other.
 * Invalidation, the lifecycle owner and pending-binding checks are forwarded to both included
 * bindings, so they refresh along with this one.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

import app.feature.item.ContentTypeFilter;
import app.feature.item.UserItineraryListPresenter;
import app.di2.ResourceIdTable;
import app.di2.ViewIds;
import feature.lounge.viewmodel.ItineraryListViewModel;

public class LoungeItineraryBinding extends RecyclerRefreshBinding {

    /**
     * Five slots in the binding array, with index 0 being the root CoordinatorLayout.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);

    private static final SparseIntArray VIEW_IDS;

    // included layouts sit at binding indexes 1 and 2, the views with ids at 3 and 4
    static {
        // The first argument 0 places both includes directly under the root view.
        INCLUDES.setIncludes(0, new String[]{"layout_lounge_itinerary_tab_appbar", "view_empty_lounge_contents"},
                new int[]{1, 2},
                new int[]{ResourceIdTable.layout_lounge_itinerary_tab_appbar, ResourceIdTable.view_empty_lounge_contents});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.refresh_layout, 3);
        VIEW_IDS.put(ViewIds.list, 4);
    }

    /**
     * 0x1, 0x2 and 0x4 mark observed-slot changes, 0x8 a new filter, 0x10 a new view model and
     * 0x20 a full refresh. The constructor's invalidateAll replaces the -1.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final CoordinatorLayout coordinatorLayout;

    public LoungeItineraryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private LoungeItineraryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 sizes the observable slots that onFieldChange handles. The array casts
        // follow the index layout set up in the static block.
        super(bindingComponent, root, 3
                , (DetailViewBindingBase) bindings[2]
                , (ClickCenterListBinding) bindings[1]
                , (OrientationAwareRecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]
        );
        // Marks both included bindings as contained in this one. These calls read fields set by
        // the super constructor, so they must come after it.
        this.setContainedBinding(this.progressBinding);
        this.setContainedBinding(this.errorBinding);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if this binding or either included binding has unapplied
            // changes; its own flags are checked first, under the lock.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.errorBinding.hasPendingBindings()) {
            return true;
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, the full-refresh bit, which is in both masks used by executeBindings.
            // The next pass therefore re-sends both values, and each included binding is also
            // invalidated.
            dirtyFlags = 32;
        }
        this.errorBinding.invalidateAll();
        this.progressBinding.invalidateAll();
        requestRebind();
    }

    /**
     * executeBindings registers slot 1 with the view model's LiveData. A change there sets 0x2,
     * which lies in mask 0x32 and re-reads the value.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeEmptyViewModel((ClickCenterListBinding) object, fieldId);
            }
            case 1: {
                return onChangeTicketLiveData((androidx.lifecycle.LiveData<UserItineraryListPresenter>) object, fieldId);
            }
            case 2: {
                return onChangeAppbarViewModel((DetailViewBindingBase) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeEmptyViewModel(ClickCenterListBinding EmptyViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTicketLiveData(androidx.lifecycle.LiveData<UserItineraryListPresenter> TicketLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAppbarViewModel(DetailViewBindingBase AppbarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the included bindings as well, since LiveData registered by a
        // binding is observed only once an owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        this.errorBinding.setLifecycleOwner(lifecycleOwner);
        this.progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 85 and 101 are the generated ids of the filter and view-model variables; any other id
        // returns false.
        if (85 == variableId) {
            setItineraryViewModel((ContentTypeFilter) variable);
        } else if (101 == variableId) {
            setTicketViewModel((ItineraryListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItineraryViewModel(@Nullable ContentTypeFilter ItineraryViewModel) {
        // mHandler is inherited. 0x8 lies only in mask 0x28, so a new filter is re-sent to its
        // included binding without touching the LiveData.
        this.mHandler = ItineraryViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    public void setTicketViewModel(@Nullable ItineraryListViewModel TicketViewModel) {
        // 0x10 lies in mask 0x32, so a new view model re-fetches its LiveData, moves the
        // registration to it and re-sends the current value.
        this.mViewModel = TicketViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContentTypeFilter itineraryViewModel = this.mHandler;
        ItineraryListViewModel ticketViewModel = this.mViewModel;
        androidx.lifecycle.LiveData<UserItineraryListPresenter> ticketLiveDataView = null;
        UserItineraryListPresenter androidDataBindingComponent = null;

        // Example: after a LiveData emission dirtyFlags is 0x2. Since 0x2 & 0x32 is 2, the value
        // is re-read; since 0x2 & 0x28 is 0, the filter is not re-sent.
        if ((dirtyFlags & 0x32) != 0) {
                if (ticketViewModel != null) {
                    ticketLiveDataView = ticketViewModel.getItineraryListLiveDataView();
                }
                // Registering null when there is no view model drops observation of the previous
                // LiveData.
                updateLiveDataRegistration(1, ticketLiveDataView);

            if (ticketLiveDataView != null) {
                // getValue can be null before the first emission, and that null is passed on as
                // is.
                androidDataBindingComponent = ticketLiveDataView.getValue();
            }
        }
        if ((dirtyFlags & 0x28) != 0) {
            this.progressBinding.setViewModel(itineraryViewModel);
        }
        if ((dirtyFlags & 0x32) != 0) {
            this.errorBinding.setViewModel(androidDataBindingComponent);
        }
        // Both included bindings run their pending work on every pass, even when nothing here was
        // dirty, so their own changes apply in this same pass.
        ViewDataBinding.executeBindingsOn(this.errorBinding);
        ViewDataBinding.executeBindingsOn(this.progressBinding);
    }
}
