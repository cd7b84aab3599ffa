/*
 * Binds a layout whose root FrameLayout is shown or hidden from a PlanningUiModel's visibility
 * observable, while the image button is handed to the parent binding. Setters and
 * observable-change callbacks record pending work as bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the lock, and touches the root frame
 * only when a bit in 0x61 is set. Only setFooterModel, invalidateAll and a change on local field 0
 * set such a bit; the other setters just store values in inherited fields.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.di2.AppResources;
import app.feature.selection.PlanningUiModel;
import app.feature.selection.PlanItem;
import app.feature.title.PlanEventHandler;

public class ImageButtonBinding extends PanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the image button's view id to slot 1 of the array mapBindings fills, so that view is
     * found by id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds =
        new SparseIntArray();
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x40. Bits:
     * 0x1, 0x2 and 0x4 mark changes on local fields 0 to 2, 0x20 marks a new footer model and 0x40
     * a full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout frameLayout;

    static {
        sViewsWithIds.put(AppResources.ViewIds.imageButton, 1);
    }

    public ImageButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two view slots: 0 for the root frame and 1 for the image button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ImageButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable fields, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (ImageButton) bindings[1]
            );
        this.frameLayout = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root frame.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the frame's visibility is taken from whatever model is set
        // by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x40 lies inside the 0x61 mask, so the next
                // executeBindings re-reads everything it binds.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id routes to the matching setter. An object of the wrong type throws
        // ClassCastException, and an unknown id returns false.
        if (31 == variableId) {
            setDetailModel((PlanEventHandler) variable);
        }
        else if (49 == variableId) {
            setHeaderModel((PlanItem) variable);
        }
        else if (59 == variableId) {
            setCountObservable((ObservableInt) variable);
        }
        else if (63 == variableId) {
            setFooterModel((PlanningUiModel) variable);
        }
        else if (74 == variableId) {
            setEnabledObservable((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailModel(@Nullable PlanEventHandler handler) {
        // This setter and the last two setters only store the value and set no dirty bit, since
        // executeBindings reads none of them.
        this.detailModel = handler;
    }
    @Override
    public void setHeaderModel(@Nullable PlanItem item) {
        this.headerModel = item;
    }
    @Override
    public void setFooterModel(@Nullable PlanningUiModel model) {
        this.footerModel = model;
        synchronized(this) {
            // Example: 0x20 & 0x61 = 0x20, so the next executeBindings re-reads model.isShown().
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setCountObservable(@Nullable ObservableInt countObservable) {
        this.headerCallback = countObservable;
    }
    public void setEnabledObservable(@Nullable ObservableBoolean enabled) {
        this.detailCallback = enabled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable changes; returning true schedules a rebind.
        // executeBindings registers only field 0, with model.isShown().
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledObservable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCountObservable((ObservableInt) object, fieldId);
            case 2 :
                return onChangeVisibleObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabledObservable(ObservableBoolean Observable, int fieldId) {
        // Only a fieldId of 0 marks the value dirty; any other id returns false and causes no
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x1 is inside the 0x61 mask, so a change of the isShown() observable re-applies the
            // frame's visibility.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeCountObservable(ObservableInt Observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeVisibleObservable(ObservableBoolean Observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means bits set by a change arriving
            // mid-bind start another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.visible
        ObservableBoolean modelVisible = null;
        // model
        PlanningUiModel model = this.footerModel;
        // model.visible.get()
        boolean modelVisibleGet = false;


        if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.visible
                        modelVisible = model.isShown();
                    }
                    // Registers a listener on this observable as local field 0, replacing any
                    // earlier one; with null the listener is dropped, so a replaced model stops
                    // driving the view.
                    updateRegistration(0, modelVisible);


                    if (modelVisible != null) {
                        // read model.visible.get()
                        modelVisibleGet = modelVisible.get();
                    }
        }
        if ((dirtyFlags & 0x61L) != 0) {

                // modelVisibleGet stays false when the model or its observable is null, so
                // setVisibleOrGone is then passed false.
                ViewExtensionsKt.setVisibleOrGone(this.frameLayout, modelVisibleGet);
        }
    }
}
