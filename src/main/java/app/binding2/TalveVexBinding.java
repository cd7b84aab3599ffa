/*
 * Binds a trip planning screen to a PlanEventHandler presenter and a PlanningUiModel. The screen
 * has a collapsing toolbar, a plan list, map and bottom panels, two tappable side panels and three
 * included layouts. Setters and observable callbacks each OR one bit into dirtyFlags and request a
 * rebind. executeBindings snapshots the bits and reads the model's map-width field and
 * bottom-panel flag. It then sizes the coordinator, shows or hides the bottom panel, pushes the
 * model into two included bindings, and finally runs the pending bindings of all three includes.
 * Taps on the side panels come back through onItemClick, which forwards them to the presenter.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

import app.R;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;

public class TalveVexBinding extends ContentBinding3 implements ClickListener.ClickCallback {
    /**
     * Seventeen slots in the mapped array. Each setIncludes call names a parent slot (2, 3 or 7)
     * whose included layout becomes the binding at slot 8, 9 or 10.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(17);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(
                2, new String[]{"layout_trip_planning_toolbar"},
                new int[]{8}, new int[]{R.layout.layout_trip_planning_toolbar});
        sIncludes.setIncludes(
                3, new String[]{"layout_trip_day_title"},
                new int[]{9}, new int[]{R.layout.layout_trip_day_title});
        sIncludes.setIncludes(
                7, new String[]{"layout_planning_map_poi_pager"},
                new int[]{10}, new int[]{R.layout.layout_planning_map_poi_pager});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 11);
        sViewsWithIds.put(R.id.plan_list, 12);
        sViewsWithIds.put(R.id.id_shortage, 13);
        sViewsWithIds.put(R.id.bottom_bar, 14);
        sViewsWithIds.put(R.id.floating_btn, 15);
        sViewsWithIds.put(R.id.floating_btn_icon, 16);
    }

    @NonNull
    private final ConstraintLayout constraintRoot2;
    @NonNull
    private final LinearLayout bottomPanel;
    @NonNull
    private final FrameLayout leftPanel;
    @NonNull
    private final FrameLayout rightPanel;
    private final View.OnClickListener callbackTwo;
    private final View.OnClickListener callbackOne;
    /**
     * Bits: 0x1, 0x2 and 0x8 come from local fields 0, 1 and 3; 0x4 from the map-width observable
     * (field 2); 0x10 from the bottom-panel flag (field 4); 0x20 from the presenter; 0x40 from the
     * view model; 0x80 is a full rebind from invalidateAll.
     */
    private long dirtyFlags;

    public TalveVexBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 17, sIncludes, sViewsWithIds));
    }

    private TalveVexBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 5 passed up sets ViewDataBinding's count of observed local fields, matching ids 0 to
        // 4 in onFieldChange.
        super(component, view, 5, (AppBarLayout) bindings[11], (CoordinatorLayout) bindings[1],
                (TextView) bindings[13], (ItemDetailBaseBinding) bindings[9],
                (FragmentContainerView) bindings[15], (ConstraintLayout) bindings[7],
                (ImageView) bindings[16], (ListPagerBinding) bindings[10],
                (LinearLayout) bindings[3], (OrientationAwareRecyclerView) bindings[12],
                (LinearLayout) bindings[14], (TripDetailHeaderBinding) bindings[8],
                (CollapsingToolbarLayout) bindings[2]);
        this.dirtyFlags = -1;
        this.coordinator.setTag((Object) null);
        // Marks each include as a child of this binding, so a rebind it requests is routed through
        // this one.
        this.setContainedBinding(this.bottomBar);
        this.constraintRoot.setTag((Object) null);
        this.constraintRoot2 = (ConstraintLayout) bindings[0];
        this.constraintRoot2.setTag((Object) null);
        this.bottomPanel = (LinearLayout) bindings[4];
        this.bottomPanel.setTag((Object) null);
        this.setContainedBinding(this.infoPanel);
        this.leftPanel = (FrameLayout) bindings[5];
        this.leftPanel.setTag((Object) null);
        this.setContainedBinding(this.placeholder);
        this.rightPanel = (FrameLayout) bindings[6];
        this.rightPanel.setTag((Object) null);
        this.footer.setTag((Object) null);
        this.collapsingToolbar.setTag((Object) null);

        setRootTag(view);
        // Each listener carries this binding and a source id, 1 or 2, which is the value
        // onItemClick switches on.
        this.callbackTwo = new ClickListener(this, 2);
        this.callbackOne = new ClickListener(this, 1);
        invalidateAll();
    }

    private boolean onTitleChanged(TripDetailHeaderBinding title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    private boolean onMapChanged(ListPagerBinding map, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    private boolean onSelectedItemChanged(ObservableField<Integer> selectedItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }

        return false;
    }

    private boolean onFlagChanged(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }

        return false;
    }

    private boolean onToolbarChanged(ItemDetailBaseBinding toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include also counts, since executeBindings runs theirs at its end.
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        if (placeholder.hasPendingBindings()) {
            return true;
        }
        if (infoPanel.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80;
        }
        // The includes are invalidated too, so a full rebind also refreshes every view they own.
        bottomBar.invalidateAll();
        placeholder.invalidateAll();
        infoPanel.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMapChanged((ListPagerBinding) object, fieldId);
            case 1:
                return onTitleChanged((TripDetailHeaderBinding) object, fieldId);
            case 2:
                // Field 2 is registered with the ObservableField from getMapWidth and field 4 with
                // the ObservableBoolean from getBottomPanelVisible, matching these casts.
                return onSelectedItemChanged((ObservableField<Integer>) object, fieldId);
            case 3:
                return onToolbarChanged((ItemDetailBaseBinding) object, fieldId);
            case 4:
                return onFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included bindings observe against the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        bottomBar.setLifecycleOwner(lifecycleOwner);
        placeholder.setLifecycleOwner(lifecycleOwner);
        infoPanel.setLifecycleOwner(lifecycleOwner);
    }

    // Source ids match the listeners created in the constructor.
    @Override
    public final void onItemClick(int sourceId, View callbackArg0) {
        switch (sourceId) {
            case 1: {
                PlanEventHandler itempresenter = this.itemPresenter;
                // A click that arrives with no presenter set is ignored.
                if (itempresenter != null) {
                    itempresenter.onAddPlan();
                }
                break;
            }
            case 2: {
                PlanEventHandler itemPresenter = this.itemPresenter;
                if (itemPresenter != null) {
                    itemPresenter.onMapOpen();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setPresenter((PlanEventHandler) variable);
        } else if (63 == variableId) {
            setViewData((PlanningUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable PlanEventHandler itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized (this) {
            // No step in executeBindings tests 0x20. onItemClick reads itemPresenter at click
            // time, so a new presenter takes effect without any view update.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlanningUiModel eventHandler = this.viewModel;

        int resMapWidth = 0;
        int resUpdateglview = 0;

        Integer resSelectedItem = null;
        ObservableBoolean resEventHandlerProp = null;

        ObservableField<Integer> eventHandlerProp = null;

        boolean resEventHandlerIsShow = false;
        int resMapWidth2 = 0;
        // 0xd4 is the union of the two model-reading masks below: 0xc4 (full rebind, model, width)
        // and 0xd0 (full rebind, model, panel flag).
        if ((dirtyFlags & 0xd4L) != 0) {
            if ((dirtyFlags & 0xc4L) != 0) {
                if (eventHandler != null) {
                    eventHandlerProp = eventHandler.getMapWidth();
                }
                // Re-registered on every pass so the listener follows whatever observable the
                // current model returns; a null model unregisters field 2.
                updateRegistration(2, eventHandlerProp);
                if (eventHandlerProp != null) {
                    resSelectedItem = eventHandlerProp.get();
                }
                // safeUnbox turns a null Integer into 0. A width field holding 360 passes 360 to
                // setWidthPx, while a null model or an empty field passes 0.
                resMapWidth2 = safeUnbox(resSelectedItem);

                {
                    resMapWidth = resMapWidth2;
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (eventHandler != null) {
                    resEventHandlerProp = eventHandler.getBottomPanelVisible();
                }
                // Example: flipping the bottom-panel flag sets only 0x10, so this step reruns
                // while the width step, masked by 0xc4, is skipped.
                updateRegistration(4, resEventHandlerProp);
                if (resEventHandlerProp != null) {
                    resEventHandlerIsShow = resEventHandlerProp.get();
                }
                resUpdateglview = resEventHandlerIsShow ? 1 : 0;
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ViewExtensionsKt.setWidthPx(this.coordinator, resMapWidth);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Only a replaced model or a full rebind pushes the model into the includes;
            // observable changes alone do not rerun this step.
            this.placeholder.setItem(eventHandler);
            this.bottomBar.setVariable(com.telretec.triple.BR.viewModel, eventHandler);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.bottomPanel, resUpdateglview != 0);
        }
        // Click listeners are bound only on the first full bind.
        if ((dirtyFlags & 0x80L) != 0) {
            ViewExtensionsKt.setClickListener(this.leftPanel, this.callbackOne, null);
            ViewExtensionsKt.setClickListener(this.rightPanel, this.callbackTwo, null);
        }
        // These run last so each include binds with the model handed to it earlier in this same
        // pass.
        executeBindingsOn(this.bottomBar);
        executeBindingsOn(this.placeholder);
        executeBindingsOn(this.infoPanel);
    }

    public void setViewData(@Nullable PlanningUiModel eventHandler) {
        this.viewModel = eventHandler;
        synchronized (this) {
            // Bit 0x40 falls within masks 0xc4, 0xd0 and 0xc0, so a new model resizes the
            // coordinator, updates the bottom panel and reaches the includes. Bit 0x80 stays
            // clear, so the click listeners are not reattached.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
}
