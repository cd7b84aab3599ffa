/*
 * Binds a trip-planning screen to a PlanningUiModel and a PlanEventHandler, with three included
 * child bindings for the toolbar, the map POI pager and the day title. Setters and observable
 * callbacks record what changed as bits in dirtyFlags under the object lock and then request a
 * rebind; executeBindings later snapshots and clears those bits, updates only the views whose
 * inputs changed, and then runs the child bindings. The model's isShown observable drives both the
 * visibility of shownLayout and the footer's corner radius, and the model's card size decides that
 * radius while not shown. Two buttons forward clicks to the handler through onItemClick.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

import adapters.BackgroundBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.di2.ResourceIdTable;
import app.di2.ViewIds;
import app.feature.selection.CardSize;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;

public class TalveVexFragmentBinding extends ContentBinding3
        implements ClickListener.ClickCallback {

    /**
     * Maps each include point (view index 1, 2, 3) to the layout it includes and to the slot (7,
     * 8, 9) where that child binding lands in the 16-entry bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Views found by id rather than by tag, each given a fixed slot from 10 to 15 in the bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout shownLayout;

    @NonNull
    private final RelativeLayout poiPagerContainer;

    @NonNull
    private final FrameLayout addPlanButton;

    @NonNull
    private final FrameLayout mapOpenButton;

    @Nullable
    private final View.OnClickListener addPlanClickListener;

    @Nullable
    private final View.OnClickListener mapOpenClickListener;
    /**
     * Pending work as bits: 1, 2 and 4 for the bottomBar, placeholder and infoPanel children, 8
     * and 16 for the two isShown registrations, 32 for the handler, 64 for the model, 128 for a
     * full rebind; always read and written under synchronized(this).
     */
    private long dirtyFlags;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        INCLUDES.setIncludes(
                1, new String[]{"layout_trip_planning_toolbar"}, new int[]{7}, new int[]{ResourceIdTable.layout_trip_planning_toolbar});
        INCLUDES.setIncludes(
                2, new String[]{"layout_planning_map_poi_pager"}, new int[]{8}, new int[]{ResourceIdTable.layout_planning_map_poi_pager});
        INCLUDES.setIncludes(
                3, new String[]{"layout_trip_day_title"}, new int[]{9}, new int[]{ResourceIdTable.layout_trip_day_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.appBarLayout, 10);
        sViewsWithIds.put(ViewIds.fragmentContainerView, 11);
        sViewsWithIds.put(ViewIds.imageView, 12);
        sViewsWithIds.put(ViewIds.recyclerView, 13);
        sViewsWithIds.put(ViewIds.textView, 14);
        sViewsWithIds.put(ViewIds.linearLayout, 15);
    }

    public TalveVexFragmentBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and fills 16 slots: tagged views at 0 to 6,
        // included child bindings at 7 to 9 and id-matched views at 10 to 15.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, INCLUDES, sViewsWithIds));
    }

    private TalveVexFragmentBinding(DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // The count of 5 local fields matches slots 0 to 4, which onFieldChange dispatches.
        super(bindingComponent, view, 5, (AppBarLayout) bindings[10], (CoordinatorLayout) bindings[0],
                (TextView) bindings[14], (ItemDetailBaseBinding) bindings[9],
                (FragmentContainerView) bindings[11], null, (ImageView) bindings[12],
                (ListPagerBinding) bindings[8], (LinearLayout) bindings[3],
                (OrientationAwareRecyclerView) bindings[13], (LinearLayout) bindings[15],
                (TripDetailHeaderBinding) bindings[7], (CollapsingToolbarLayout) bindings[1]);
        // All bits are set here until invalidateAll at the end of the constructor replaces them
        // with 128.
        this.dirtyFlags = -1;
        // The tags were only needed by mapBindings to find these views, so they are cleared once
        // the views are in hand.
        this.coordinator.setTag(null);
        // Registering each included binding as contained makes its rebind requests go through this
        // binding.
        setContainedBinding(this.placeholder);
        this.poiPagerContainer = (RelativeLayout) bindings[2];
        this.poiPagerContainer.setTag(null);
        this.shownLayout = (LinearLayout) bindings[4];
        this.shownLayout.setTag(null);
        this.addPlanButton = (FrameLayout) bindings[5];
        this.addPlanButton.setTag(null);
        this.mapOpenButton = (FrameLayout) bindings[6];
        this.mapOpenButton.setTag(null);
        setContainedBinding(this.bottomBar);
        this.footer.setTag(null);
        setContainedBinding(this.infoPanel);
        this.collapsingToolbar.setTag(null);
        setRootTag(view);
        // Source ids 1 and 2 are the ids onItemClick switches on; the listeners reach the buttons
        // on the first full bind.
        this.addPlanClickListener = new ClickListener(this, 1);
        this.mapOpenClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks a change; any other field id is ignored and returns false, and the
     * handlers below follow the same rule.
     */
    private boolean onChangePlaceholder(ItemDetailBaseBinding itemDetailBaseBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeBottomBar(ListPagerBinding listPagerBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Both isShown handlers watch the same observable through different slots: a change sets 8
     * here to re-apply visibility and 16 in the next handler to recompute the footer radius.
     */
    private boolean onChangeShownVisibility(ObservableBoolean fieldContainer, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeShownDimension(ObservableBoolean fieldContainer, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeInfoPanel(TripDetailHeaderBinding tripDetailHeaderBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock, and the children only after it is released.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.infoPanel.hasPendingBindings() || this.bottomBar.hasPendingBindings()) {
            return true;
        }
        return this.placeholder.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped; 128 alone passes every mask
            // tested in executeBindings.
            this.dirtyFlags = 128;
        }
        this.infoPanel.invalidateAll();
        this.bottomBar.invalidateAll();
        this.placeholder.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBottomBar((ListPagerBinding) obj, fieldId);
            case 1:
                return onChangePlaceholder((ItemDetailBaseBinding) obj, fieldId);
            case 2:
                return onChangeInfoPanel((TripDetailHeaderBinding) obj, fieldId);
            case 3:
                return onChangeShownVisibility((ObservableBoolean) obj, fieldId);
            case 4:
                return onChangeShownDimension((ObservableBoolean) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each of the three children is given the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.infoPanel.setLifecycleOwner(lifecycleOwner);
        this.bottomBar.setLifecycleOwner(lifecycleOwner);
        this.placeholder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        PlanEventHandler planEventHandler;
        if (sourceId != 1) {
            if (sourceId == 2 && (planEventHandler = this.itemPresenter) != null) {
                planEventHandler.onMapOpen();
                return;
            }
            return;
        }
        planEventHandler = this.itemPresenter;
        if (planEventHandler != null) {
            planEventHandler.onAddPlan();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Id 31 takes the handler and 63 the model; a value of the wrong type throws
        // ClassCastException, and unknown ids return false.
        if (31 == variableId) {
            setPlanningHandler((PlanEventHandler) obj);
            return true;
        } else if (63 != variableId) {
            return false;
        } else {
            setTitleViewModel((PlanningUiModel) obj);
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so that bits set by callbacks during this pass stay
        // pending for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlanningUiModel planningUiModel = this.viewModel;
        boolean smallCard = false;
        boolean shownVisible;
        boolean shownDimension;
        // 0xd8 is 128|64|16|8: a full rebind, a new model, or either isShown callback.
        if ((dirtyFlags & 0xd8L) != 0) {
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean shown = planningUiModel != null ? planningUiModel.isShown() : null;
                // Moves slot 3 onto the model's current observable; a null model or observable
                // leaves visibility false.
                updateRegistration(3, shown);
                shownVisible = shown != null ? shown.get() : false;
            } else {
                shownVisible = false;
            }
            // 0xd0 is 128|64|16, so a callback on bit 8 alone skips this and leaves the radius
            // untouched.
            long dimensionFlags = dirtyFlags & 0xd0L;
            if (dimensionFlags != 0) {
                ObservableBoolean shown = planningUiModel != null ? planningUiModel.isShown() : null;
                updateRegistration(4, shown);
                shownDimension = shown != null ? shown.get() : false;
                if (dimensionFlags != 0) {
                    if (shownDimension) {
                        // 0x800 and 0x400 mark shown and not shown for this pass only, since they
                        // are set in the local copy.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                shownDimension = false;
            }
        } else {
            shownDimension = false;
            shownVisible = false;
        }
        // The footer takes the alternate dimension while shown, otherwise only for small cards.
        boolean useAlternateDimension = true;
        // Card size is read only when not shown. Example: not shown with SMALL gives
        // useAlternateDimension true; not shown with any other size, or with a null model, gives
        // false and the default dimension.
        if ((dirtyFlags & 0x400L) != 0
                && (planningUiModel != null ? planningUiModel.getCardSize() : null) == CardSize.SMALL) {
            smallCard = true;
        }
        long dimensionFlags = dirtyFlags & 0xd0L;
        float dimension;
        if (dimensionFlags != 0) {
            if (!shownDimension) {
                useAlternateDimension = smallCard;
            }
            if (dimensionFlags != 0) {
                // 256 and 512 record the chosen dimension in the local copy only.
                dirtyFlags |= useAlternateDimension ? 512 : 256;
            }
            // The dimension is resolved from the footer's own resources in pixels.
            dimension = this.footer.getResources().getDimension(
                    useAlternateDimension ? DimenRes.footerDimenAlternate : DimenRes.footerDimenDefault);
        } else {
            dimension = 0.0f;
        }
        // 192 is 128|64: the children get the model only on a full rebind or a new model, not on
        // isShown callbacks.
        if ((dirtyFlags & 192) != 0) {
            this.placeholder.setItem(planningUiModel);
            this.infoPanel.setViewModel(planningUiModel);
        }
        // When only bit 16 fired, this is skipped, so the false default of shownVisible is not
        // applied to the view.
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.shownLayout, shownVisible);
        }
        if ((dirtyFlags & 128) != 0) {
            // Listeners are attached only on a full rebind, because the listener objects are
            // final.
            ViewExtensionsKt.setClickListener(this.addPlanButton, this.addPlanClickListener, null);
            ViewExtensionsKt.setClickListener(this.mapOpenButton, this.mapOpenClickListener, null);
        }
        if ((dirtyFlags & 208) != 0) {
            // 208 equals 0xd0, the same condition under which dimension was computed, so the 0.0f
            // fallback never reaches the footer.
            BackgroundBindingAdapter.setCornerRadius(this.footer, dimension);
        }
        // Children run after this binding's own views, so they bind with the model passed to them
        // above.
        ViewDataBinding.executeBindingsOn(this.infoPanel);
        ViewDataBinding.executeBindingsOn(this.bottomBar);
        ViewDataBinding.executeBindingsOn(this.placeholder);
    }

    /**
     * Bit 64 makes the next pass re-read isShown, re-register both slots and hand the model to the
     * children.
     */
    public void setTitleViewModel(@Nullable PlanningUiModel eventHandler) {
        this.viewModel = eventHandler;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * Bit 32 gates no view update in executeBindings, since onItemClick reads itemPresenter at
     * click time; the request still schedules a pass.
     */
    public void setPlanningHandler(@Nullable PlanEventHandler itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
}
