/*
 * Binds a title, a button and a list in one layout to a section model, a reload listener and a
 * visibility source. Setters and observable callbacks only OR bits into mDirtyFlags under the
 * instance lock and request a rebind. executeBindings then takes and clears those bits and updates
 * just the views whose inputs changed. The model's progress and title observables sit in
 * registration slots 0 and 1, and their changes return through onFieldChange.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.di2.DimenRes;
import app.click.ClickListener;
import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.impression.ImpressionTrackingKt;
import app.servicemain.SectionUiModel2;
import app.servicemain.ServiceMainBindingAdapterKt;
import app.ui.common.VisibilitySource;

import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

public class ActionButtonsBinding2 extends ActionButtonBinding2 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    @NonNull
    private final OrientationAwareRecyclerView mboundView3;

    private final View.OnClickListener mCallback1;

    /**
     * Bits: 1 progress changed, 2 title changed, 4 itemModel set, 8 viewModel set, 16 listener
     * set, 32 full invalidation. It starts with every bit set, and the constructor's invalidateAll
     * narrows it to 32.
     */
    private long mDirtyFlags = -1L;

    public ActionButtonsBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: 0 the root layout, 1 the title, 2 the button and 3 the list,
        // matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (Button) bindings[2], (TextView) bindings[1]);
        this.button.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (OrientationAwareRecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        this.mCallback1 = new ClickListener(this, 1);
        // Runs last so the first executeBindings sees bit 32 and wires every view.
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks bit 1; any other id returns false, so no rebind is scheduled.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    /**
     * Assigns rather than ORs, because bit 32 alone already selects every binding in
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Slots match the updateRegistration calls in executeBindings: 0 is progress and 1 is title.
     * Any other slot is ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * itemModel is read at click time, so setting it takes effect without a rebind; when it is
     * null the click does nothing.
     */
    public final void onItemClick(int arg0, View arg1) {
        PostCurationListener viewModel = this.itemModel;
        if (viewModel != null) {
            viewModel.onReload();
        }
    }

    /**
     * Returns false for any id other than 31, 49 and 100, leaving the variable unset.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((PostCurationListener) variable);
        } else if (49 == variableId) {
            setItemsViewModel((SectionUiModel2.MagazinesUiModel.MagazinesSuccessUiModel) variable);
        } else if (100 == variableId) {
            setListener((VisibilitySource) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PostCurationListener ViewModel) {
        this.itemModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItemsViewModel(SectionUiModel2.MagazinesUiModel.MagazinesSuccessUiModel ItemsViewModel) {
        this.viewModel = ItemsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setListener(VisibilitySource listener) {
        this.listener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock lets a change that lands during this pass set fresh
        // bits for the next one. Example: after only setListener the flags are 16; 16 & 45 and 16
        // & 42 are 0, so only setMagazines (mask 60) runs.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PostCurationListener viewModel = this.itemModel;
        SectionUiModel2.MagazinesUiModel.MagazinesSuccessUiModel itemsViewModel = this.viewModel;
        VisibilitySource listener = this.listener;
        String itemsViewModelTitleStateGet = null;
        ObservableBoolean itemsViewModelLoading = null;
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 45) != 0) {
                if (itemsViewModel != null) {
                    itemsViewModelLoading = itemsViewModel.getProgressState();
                }
                // Registering null when no model is present drops the previous progress observable
                // from slot 0.
                updateRegistration(0, itemsViewModelLoading);
                if ((dirtyFlags & 41) != 0 && itemsViewModelLoading != null) {
                    itemsViewModelLoading.get();
                }
            }
            if ((dirtyFlags & 42) != 0) {
                ObservableField<String> itemsViewModelTitleState = null;
                if (itemsViewModel != null) {
                    itemsViewModelTitleState = itemsViewModel.getTitleState();
                }
                updateRegistration(1, itemsViewModelTitleState);
                if (itemsViewModelTitleState != null) {
                    itemsViewModelTitleStateGet = itemsViewModelTitleState.get();
                }
            }
        }
        // Bit 32 is only set by invalidateAll, so these bindings run once per full rebind
        if ((dirtyFlags & 32) != 0) {
            ViewExtensionsKt.setClickListener(this.button, this.mCallback1, null);
            RecyclerViewUtils.setItemSpacing(this.mboundView3, this.mboundView3.getResources().getDimension(DimenRes.itemSpacing));
        }
        if ((dirtyFlags & 42) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemsViewModelTitleStateGet);
        }
        if ((dirtyFlags & 60) != 0) {
            // viewModel here is the local copy of itemModel. Mask 60 is bits 4, 8, 16 and 32, so a
            // change to any one variable re-sends all three.
            ServiceMainBindingAdapterKt.setMagazines(this.mboundView3, itemsViewModel, viewModel, listener);
        }
        if ((dirtyFlags & 45) != 0) {
            // Mask 45 is bits 1, 4, 8 and 32; with no section model the progress argument is null.
            ImpressionTrackingKt.trackImpressionsAndRefresh(this.mboundView3, itemsViewModelLoading, viewModel);
        }
    }
}
