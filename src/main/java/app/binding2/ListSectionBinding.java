/*
 * Binds a section holding a list. The recycler view receives its item spacing once, and receives
 * the SquareInventory and InventoryItemListener as its items whenever either changes. The
 * progress-state observable from the UI model goes to impression tracking, which is refreshed on
 * every change, including that observable's own. The setters raise 0x2 and 0x4, slot 0 raises 0x1,
 * and invalidateAll sets 0x8.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

public class ListSectionBinding extends SectionItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final OrientationAwareRecyclerView mboundView1;

    public ListSectionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two bound views: index 0 is the root ConstraintLayout and index 1 the
        // OrientationAwareRecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the progress state registered in executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (OrientationAwareRecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8 is flag 3, which is in every mask, so the first bind applies spacing, items
                // and tracking.
                mDirtyFlags = 8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Id 31 is the listener and 49 the SquareInventory; other ids return false.
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((app.actions.InventoryItemListener) variable);
        }
        else if (49 == variableId) {
            setUiState((app.servicemain.SectionUiModel.SquareInventory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.actions.InventoryItemListener ViewModel) {
        this.itemState = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setUiState(app.servicemain.SectionUiModel.SquareInventory UiState) {
        this.headerState = UiState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiStateSelectedState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiStateSelectedState(androidx.databinding.ObservableBoolean UiStateSelectedState, int fieldId) {
        // fieldId 0 is the whole-value change; other ids are ignored and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during the bind schedule another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean UiStateSelectedState = null;
        app.actions.InventoryItemListener viewModel = itemState;
        app.servicemain.SectionUiModel.SquareInventory uiState = headerState;

        // getProgressState is re-read whenever anything is dirty, the listener included, and slot
        // 0 moves onto the result. A null UI model unregisters the slot.
        if ((dirtyFlags & 0xfL) != 0) {

                if (uiState != null) {
                    // read UiState.selectedState
                    UiStateSelectedState = uiState.getProgressState();
                }
                updateRegistration(0, UiStateSelectedState);

                if((dirtyFlags & 0xdL) != 0) {
                if (UiStateSelectedState != null) {
                    // read UiState.selectedState.value
                    UiStateSelectedState.get();
                }
            }
        }
        // Spacing depends on no variable, so only a full invalidation applies it, using the
        // dimension from the recycler's own resources.
        if ((dirtyFlags & 0x8L) != 0) {
            app.binding.RecyclerViewUtils.setItemSpacing(this.mboundView1, mboundView1.getResources().getDimension(app.di2.DimenRes.listItemSpacing));
        }
        // 0xe excludes slot 0, so a progress-state change alone does not resubmit the items.
        if ((dirtyFlags & 0xeL) != 0) {
            app.servicemain.ServiceMainBindingAdapterKt.setInventoryItems(this.mboundView1, uiState, viewModel);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Receives the observable itself rather than its value, plus the listener; either may
            // be null.
            app.impression.ImpressionTrackingKt.trackImpressionsAndRefresh(this.mboundView1, UiStateSelectedState, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiState.selectedState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): uiState
        flag 3 (0x8L): null
    flag mapping end*/
}
