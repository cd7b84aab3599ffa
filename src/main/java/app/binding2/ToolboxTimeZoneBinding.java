/*
 * Binds a toolbox tile that hosts three included child bindings: one toolbox item and two
 * time-zone displays. Three setters store a ToolActionListener, a ToolTimeZoneUiModel and an
 * EditModeState. executeBindings reads the model's two LiveData time infos and its different-zone
 * flag, pushes values into the children, and shows the time-zone area only when the zones differ
 * and edit mode is off. Invalidation, pending-binding checks, the lifecycle owner and execution
 * are all forwarded to the children, so this binding drives their rebinding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ViewExtensionsKt;
import resources.Dimens;
import resources.Layouts;
import app.toolbox.EditModeState;
import app.toolbox.ToolActionListener;
import app.toolbox.ToolTimeZoneUiModel;

public class ToolboxTimeZoneBinding extends DualMapBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six views are mapped. The toolbox item include sits under view 1 in slot 3, and two
        // includes of the same time-zone layout sit under view 2 in slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
            , new String[] {"layout_item_toolbox"}
            , new int[] {3}
            , new int[] {Layouts.layout_item_toolbox});
        sIncludes.setIncludes(2
            , new String[] {"layout_tool_time_zone", "layout_tool_time_zone"}
            , new int[] {4, 5}
            , new int[] {Layouts.layout_tool_time_zone, Layouts.layout_tool_time_zone});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout timeZoneContainer;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout timeZoneLayout;

    private final ImageButtonBinding2 toolboxItem;
    public ToolboxTimeZoneBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolboxTimeZoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves four observable slots: slots 1 and 2 hold the two LiveData time infos,
        // and slots 0 and 3 are dispatched to the ItemBaseBinding4 handlers.
        super(bindingComponent, root, 4
            , (ItemBaseBinding4) bindings[5]
            , (ItemBaseBinding4) bindings[4]
            );
        // setContainedBinding ties each child binding to this one, so the child is rebound as part
        // of this binding's pass.
        this.setContainedBinding(mapView);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeZoneContainer = (android.widget.LinearLayout) bindings[1];
        this.timeZoneContainer.setTag(null);
        this.toolboxItem = (ImageButtonBinding2) bindings[3];
        this.setContainedBinding(toolboxItem);
        this.timeZoneLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.timeZoneLayout.setTag(null);
        this.setContainedBinding(statusView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit. The others are 0x1 and 0x8 for slots 0 and 3, 0x2
                // and 0x4 for the two LiveData slots, 0x10 listener, 0x20 time-zone model and 0x40
                // edit state.
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated too, since their dirty flags are kept apart from this
        // binding's.
        toolboxItem.invalidateAll();
        statusView.invalidateAll();
        mapView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as well, because this binding's executeBindings is what
        // runs theirs.
        if (toolboxItem.hasPendingBindings()) {
            return true;
        }
        if (statusView.hasPendingBindings()) {
            return true;
        }
        if (mapView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner must reach both this binding and the children for their LiveData registrations
        // to be observed.
        super.setLifecycleOwner(lifecycleOwner);
        toolboxItem.setLifecycleOwner(lifecycleOwner);
        statusView.setLifecycleOwner(lifecycleOwner);
        mapView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((ToolActionListener) variable);
        }
        else if (49 == variableId) {
            setTimeZoneViewModel((ToolTimeZoneUiModel) variable);
        }
        else if (54 == variableId) {
            setPlace((EditModeState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This listener is stored in the picker field and passed to the toolbox item as its amount
     * model.
     */
    public void setViewModel(ToolActionListener ViewModel) {
        this.picker = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setTimeZoneViewModel(ToolTimeZoneUiModel TimeZoneViewModel) {
        this.selector = TimeZoneViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * The edit state goes to the toolbox item and also decides whether the time-zone area is
     * shown.
     */
    public void setPlace(EditModeState Place) {
        this.selectorState = Place;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolboxChanged((ItemBaseBinding4) object, fieldId);
            case 1 :
                return onTimeZoneChanged((androidx.lifecycle.LiveData<ToolTimeZoneUiModel.DisplayInfo>) object, fieldId);
            case 2 :
                return onTimeZoneListChanged((androidx.lifecycle.LiveData<ToolTimeZoneUiModel.DisplayInfo>) object, fieldId);
            case 3 :
                return onToolboxItemChanged((ItemBaseBinding4) object, fieldId);
        }
        return false;
    }
    private boolean onToolboxChanged(ItemBaseBinding4 Toolbox, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTimeZoneChanged(androidx.lifecycle.LiveData<ToolTimeZoneUiModel.DisplayInfo> TimeZone, int fieldId) {
        switch (fieldId) {
            // A LiveData value change arrives with field id 0 and marks the Seoul time info dirty.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTimeZoneListChanged(androidx.lifecycle.LiveData<ToolTimeZoneUiModel.DisplayInfo> TimeZoneList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToolboxItemChanged(ItemBaseBinding4 ToolboxItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolActionListener viewModel = picker;
        ToolTimeZoneUiModel timeZoneViewModel = selector;
        EditModeState place = selectorState;
        androidx.lifecycle.LiveData<ToolTimeZoneUiModel.DisplayInfo> TimeZoneSeoulTimeInfo = null;
        ToolTimeZoneUiModel.DisplayInfo TimeZoneSeoulTimeInfoValue = null;
        ToolTimeZoneUiModel.DisplayInfo TimeZoneLocalTimeInfoValue = null;
        boolean viewModelIsDifferentZone = false;
        androidx.lifecycle.LiveData<ToolTimeZoneUiModel.DisplayInfo> TimeZoneLocalTimeInfo = null;

        if ((dirtyFlags & 0xe6L) != 0) {

                if ((dirtyFlags & 0xa2L) != 0) {
                        if (timeZoneViewModel != null) {
                            TimeZoneSeoulTimeInfo = timeZoneViewModel.getSeoulTimeInfo();
                        }
                        // Re-registering slot 1 follows the current model's Seoul LiveData; with a
                        // null model, null is registered and the value stays null.
                        updateLiveDataRegistration(1, TimeZoneSeoulTimeInfo);

                        if (TimeZoneSeoulTimeInfo != null) {
                            TimeZoneSeoulTimeInfoValue = TimeZoneSeoulTimeInfo.getValue();
                        }
                }
                if ((dirtyFlags & 0xa4L) != 0) {
                        if (timeZoneViewModel != null) {
                            TimeZoneLocalTimeInfo = timeZoneViewModel.getLocalTimeInfo();
                        }
                        updateLiveDataRegistration(2, TimeZoneLocalTimeInfo);

                        if (TimeZoneLocalTimeInfo != null) {
                            TimeZoneLocalTimeInfoValue = TimeZoneLocalTimeInfo.getValue();
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (timeZoneViewModel != null) {
                            // A null model counts as the same zone, which hides the time-zone
                            // area.
                            viewModelIsDifferentZone = timeZoneViewModel.isDifferentZone();
                        }
                        if((dirtyFlags & 0xe0L) != 0) {
                            if(viewModelIsDifferentZone) {
                                    // 0x200 means the zones differ and enables the edit-mode check
                                    // below; 0x100 means they match.
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                }
        }
        // !place.isEditMode(), only read while the time zones differ
        boolean placeIsNotEditMode = ((dirtyFlags & 0x200L) != 0) ? !((place != null) ? place.isEditMode() : false) : false;

        if ((dirtyFlags & 0xa2L) != 0) {
            this.mapView.setViewModel(TimeZoneSeoulTimeInfoValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The toolbox item's ratio is set from the toolbox_item_size dimension once per full
            // refresh.
            this.toolboxItem.setRatio(getRoot().getResources().getDimension(Dimens.toolbox_item_size));
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.toolboxItem.setCurrencyModel(place);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.toolboxItem.setAmountModel(viewModel);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.toolboxItem.setTypeModel(timeZoneViewModel);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The area is visible only when the zones differ and edit mode is off; the same zone
            // or edit mode hides it.
            ViewExtensionsKt.setVisibleOrGone(this.timeZoneLayout, (viewModelIsDifferentZone) ? (placeIsNotEditMode) : (false));
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            this.statusView.setViewModel(TimeZoneLocalTimeInfoValue);
        }
        // The children run after their variables are set above, so the new values reach their
        // views in this same pass.
        executeBindingsOn(toolboxItem);
        executeBindingsOn(statusView);
        executeBindingsOn(mapView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
