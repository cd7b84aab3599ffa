/*
 * Concrete data binding for the trip home screen. The constructor maps the layout's views into a
 * 19-slot array, hands most of them to TripHomeBinding2 and keeps four itself. Setters and
 * observable callbacks each OR one bit into dirtyFlags and request a rebind. executeBindings
 * snapshots and clears the flags, then re-reads only the LiveData values whose bits, or the
 * full-invalidate bit 0x100, are set, and pushes them into views. Six observable slots, 0 to 5,
 * route LiveData and ObservableField changes back to those bits through onFieldChange.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.ViewExtensionsKt;
import app.di2.AppResources;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telretec.triple.api.model.response.Trip;
import com.telretec.triple.feature.triphome.TripHomeViewModel;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

public class TripHomeBinding3 extends TripHomeBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts nullFieldBinding = null;
    /**
     * Maps layout view ids to slots in the array filled by mapBindings. Slots 0 to 8, which the
     * constructor also reads, are not listed here.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(AppResources.ViewIds.collapsingToolbar, 9);
        viewIdToIndex.put(AppResources.ViewIds.footerLayout, 10);
        viewIdToIndex.put(AppResources.ViewIds.topDivider, 11);
        viewIdToIndex.put(AppResources.ViewIds.emptyText, 12);
        viewIdToIndex.put(AppResources.ViewIds.headerLayout, 13);
        viewIdToIndex.put(AppResources.ViewIds.bottomDivider, 14);
        viewIdToIndex.put(AppResources.ViewIds.contentLayout, 15);
        viewIdToIndex.put(AppResources.ViewIds.tabRecycler, 16);
        viewIdToIndex.put(AppResources.ViewIds.refreshLayout, 17);
        viewIdToIndex.put(AppResources.ViewIds.recyclerView, 18);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinator;
    @NonNull
    private final Toolbar toolbar;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final ShimmerFrameLayout shimmerLayout;

    public TripHomeBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 19-element array, slots 0 to 18. Every slot number
        // cast in the private constructor must agree with this layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, nullFieldBinding, viewIdToIndex));
    }
    private TripHomeBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable registration slots, matching localFieldIds 0 to 5 handled
        // in onFieldChange.
        super(bindingComponent, root, 6
            , (ConstraintLayout) bindings[13]
            , (AppBarLayout) bindings[1]
            , (CollapsingToolbarLayout) bindings[9]
            , (ConstraintLayout) bindings[15]
            , (ScrollToCenterWhenClickRecyclerView) bindings[16]
            , (View) bindings[11]
            , (ConstraintLayout) bindings[10]
            , (View) bindings[14]
            , (OrientationAwareRecyclerView) bindings[18]
            , (SwipeRefreshLayout) bindings[17]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (FrameLayout) bindings[12]
            , (TextView) bindings[3]
            );
        // Clears the tag on each view this binding writes to, now that the view has been located.
        this.appBarLayout.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.toolbar.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.shimmerLayout = (ShimmerFrameLayout) bindings[5];
        this.shimmerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.counterText.setTag(null);
        this.emptyText.setTag(null);
        // setRootTag records this binding on root. invalidateAll then sets 0x100, so the first
        // executeBindings runs every block, including the toolbar margin that depends only on that
        // bit.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same monitor that setters and observer callbacks use when they change
        // dirtyFlags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Any pending bits are replaced by 0x100, and
                // every mask in executeBindings includes 0x100, so no update is skipped.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration. Each case casts to the type registered
        // there and maps it to one dirty bit: 0 trip title 0x1, 1 loading 0x2, 2 status message
        // 0x4, 3 position field 0x8, 4 trip status 0x10, 5 description 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTripTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingState((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelStatusMessage((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeObservablePosition((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelTripStatus((LiveData<Trip.TripStatus>) object, fieldId);
            case 5 :
                return onChangeViewModelDescription((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTripTitle(LiveData<String> ViewModelTripTitle, int fieldId) {
        // Only fieldId 0 counts as a change here and in the five handlers below. Any other id
        // returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(LiveData<Boolean> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusMessage(LiveData<String> ViewModelStatusMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservablePosition(ObservableField<Integer> ObservablePosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTripStatus(LiveData<Trip.TripStatus> ViewModelTripStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(LiveData<String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 5, 84 and 101 are the same ids the setters pass to notifyPropertyChanged. Returning
        // false tells the caller this layout has no such variable; a value of the wrong type fails
        // its cast.
        boolean variableSet = true;
        if (5 == variableId) {
            setSelectedPosition((Integer) variable);
        }
        else if (84 == variableId) {
            setObservablePosition((ObservableField<Integer>) variable);
        }
        else if (101 == variableId) {
            setViewModel((TripHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedPosition(@Nullable Integer SelectedPosition) {
        this.selectedPosition = SelectedPosition;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        // Each setter only ORs in its bit, so flags from setters called before the scheduled pass
        // are combined into that one pass.
        super.requestRebind();
    }
    @Override
    public void setObservablePosition(@Nullable ObservableField<Integer> ObservablePosition) {
        // Registering in slot 3 routes later changes of the field through onFieldChange to bit
        // 0x8, replacing whatever field that slot watched before.
        updateRegistration(3, ObservablePosition);
        this.observablePosition = ObservablePosition;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TripHomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is part of all five view-model masks (0x181, 0x182, 0x184, 0x190, 0x1a0),
            // so a new view model re-reads every LiveData value.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock. Changes that arrive during the pass set fresh
            // bits in the field and lead to another pass, while this pass works only from the
            // local copy.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer selectedPosition = this.selectedPosition;
        ObservableField<Integer> observablePosition = this.observablePosition;
        TripHomeViewModel viewModel = this.viewModel;

        int observablePositionValue;
        int positionSum;
        // 0x148 covers full invalidation, selectedPosition (0x40) and observablePosition (0x8).
        // safeUnbox turns null into 0: a selectedPosition of 2 with a field holding 3 gives
        // positionSum 5, and a null field gives 2.
        if ((dirtyFlags & 0x148L) != 0) {
            int selectedPositionValue = ViewDataBinding.safeUnbox(selectedPosition);
            observablePositionValue = ViewDataBinding.safeUnbox(observablePosition != null ? observablePosition.get() : null);
            positionSum = ViewDataBinding.safeUnbox(selectedPositionValue + observablePositionValue);
        } else {
            positionSum = 0;
            observablePositionValue = 0;
        }

        String tripTitle;
        boolean hasTripTitle;
        boolean isNoTrip;
        String description;
        Boolean loadingState;
        String statusMessage;
        boolean hasTripStatus;
        Trip.TripStatus tripStatus;
        boolean loading;
        // 0x1b7 is the union of the five view-model masks. When none of those bits is set, every
        // derived value keeps the default from the else branch.
        if ((dirtyFlags & 0x1b7L) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<String> viewModelTripTitle = null;
                if (viewModel != null) {
                    viewModelTripTitle = viewModel.getTripTitle();
                }
                // Re-registering slot 0 whenever the view model changes moves the observer to the
                // new view model's LiveData, or to null when viewModel is null.
                updateLiveDataRegistration(0, viewModelTripTitle);
                tripTitle = null;
                if (viewModelTripTitle != null) {
                    tripTitle = viewModelTripTitle.getValue();
                }
                hasTripTitle = tripTitle != null;
                if ((dirtyFlags & 0x181L) != 0) {
                    if (hasTripTitle) {
                            // Bits 0x1000 (title present) and 0x800 (title null) are set only on
                            // the local copy. They carry the choice down to showTripTitle and are
                            // discarded with the copy.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            } else {
                hasTripTitle = false;
                tripTitle = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<Boolean> viewModelLoadingState = null;
                if (viewModel != null) {
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(1, viewModelLoadingState);
                loadingState = null;
                if (viewModelLoadingState != null) {
                    loadingState = viewModelLoadingState.getValue();
                }
                // safeUnbox maps a null Boolean to false. The shimmer therefore gets false, while
                // titleView's setInvisible still receives the raw loadingState, which may be null.
                loading = ViewDataBinding.safeUnbox(loadingState);
            } else {
                loading = false;
                loadingState = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<String> viewModelStatusMessage = null;
                if (viewModel != null) {
                    viewModelStatusMessage = viewModel.getStatusMessage();
                }
                updateLiveDataRegistration(2, viewModelStatusMessage);
                statusMessage = null;
                if (viewModelStatusMessage != null) {
                    statusMessage = viewModelStatusMessage.getValue();
                }
            } else {
                statusMessage = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<Trip.TripStatus> viewModelTripStatus = null;
                if (viewModel != null) {
                    viewModelTripStatus = viewModel.getTripStatus();
                }
                updateLiveDataRegistration(4, viewModelTripStatus);
                tripStatus = null;
                if (viewModelTripStatus != null) {
                    tripStatus = viewModelTripStatus.getValue();
                }
                // NO_TRIP gives hasTripStatus true and isNoTrip true. A null status gives both
                // false. Any other status gives true and false. Bits 0x400 and 0x200 record
                // present and absent in the same way as the title bits.
                hasTripStatus = tripStatus != null;
                isNoTrip = tripStatus == Trip.TripStatus.NO_TRIP;
                if ((dirtyFlags & 0x190L) != 0) {
                    if (hasTripStatus) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            } else {
                tripStatus = null;
                hasTripStatus = false;
                isNoTrip = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<String> viewModelDescription = null;
                if (viewModel != null) {
                    // The value read here is getTripDateRange, and it ends up as the text of
                    // counterText.
                    viewModelDescription = viewModel.getTripDateRange();
                }
                updateLiveDataRegistration(5, viewModelDescription);
                description = null;
                if (viewModelDescription != null) {
                    description = viewModelDescription.getValue();
                }
            } else {
                description = null;
            }
        } else {
            hasTripStatus = false;
            statusMessage = null;
            loadingState = null;
            description = null;
            loading = false;
            tripTitle = null;
            tripStatus = null;
            isNoTrip = false;
            hasTripTitle = false;
        }

        // status views are shown for any known trip status other than NO_TRIP
        boolean showStatusViews = (dirtyFlags & 0x400L) != 0 && tripStatus != Trip.TripStatus.NO_TRIP;
        // True only when 0x1000 was set and the title is non-empty. For example, "" gives false,
        // and null gives false through 0x800.
        boolean showTripTitle = (dirtyFlags & 0x1000L) != 0 ? !(tripTitle != null ? tripTitle.isEmpty() : false) : false;
        long tripStatusFlags = dirtyFlags & 0x190L;
        // When trip status was not re-read in this pass, or is null, both status flags are forced
        // false. The same rule applies to the title just below.
        if (tripStatusFlags == 0 || !hasTripStatus) {
            showStatusViews = false;
        }
        long tripTitleFlags = dirtyFlags & 0x181L;
        if (tripTitleFlags == 0 || !hasTripTitle) {
            showTripTitle = false;
        }

        if ((dirtyFlags & 0x148L) != 0) {
            // setOffset receives the sum. Padding top uses only the field value and runs on 0x108,
            // so a change to selectedPosition alone moves the offset without touching the padding.
            ViewExtensionsKt.setOffset(this.appBarLayout, positionSum);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.appBarLayout, observablePositionValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            View toolbarView = this.toolbar;
            // Applied only on full invalidation, since the margin comes from a dimension resource
            // and no variable feeds it.
            ViewExtensionsKt.setBottomMargin(toolbarView, toolbarView.getResources().getDimension(AppResources.Dimens.toolbarBottomMargin));
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Shown in titleView whenever status message, view model or full invalidation is
            // dirty; a null value is passed through as-is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, statusMessage);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ViewExtensionsKt.setInvisible(this.titleView, loadingState);
            ViewExtensionsKt.setShimmerVisible(this.shimmerLayout, loading);
        }
        if (tripStatusFlags != 0) {
            // NO_TRIP passes true for titleText and false for subtitleText and counterText. Any
            // other status passes false, true, true. A null status passes false to all three.
            ViewExtensionsKt.setVisibleOrGone(this.titleText, isNoTrip);
            ViewExtensionsKt.setVisibleOrGone(this.subtitleText, showStatusViews);
            ViewExtensionsKt.setVisibleOrGone(this.counterText, showStatusViews);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.counterText, description);
        }
        if (tripTitleFlags != 0) {
            // emptyText receives tripTitle as its text and showTripTitle as its visibility flag,
            // both refreshed only when the title mask 0x181 is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, tripTitle);
            ViewExtensionsKt.setVisibleOrGone(this.emptyText, showTripTitle);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
