/*
 * Binds a local navigation bar layout to an LnbViewModel. The bar is shown or hidden from the view
 * model's lnbVisible LiveData, and the surrounding frame gets a divided or default width depending
 * on whether the bar is visible and the status is DIVIDED. Setting the view model, invalidating,
 * or a LiveData change sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the lock and updates the views only when one of them is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.telretec.triple.view.widget.LocalNavigationBar;

import app.binding.ViewExtensionsKt;
import app.lnb2.LnbLayoutMode;
import app.lnb2.LnbViewModel;
import res.R;

public class LocalNavigationBarBinding2 extends LocalNavigationBarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Bits: 0x1 means lnbVisible changed, 0x2 a view model was set, 0x4 a full rebind; 0x8 to 0x40
     * only appear in the local copy inside executeBindings. Starting at -1 makes
     * hasPendingBindings report true until the first binding pass.
     */
    private long mDirtyFlags = -1L;

    public LocalNavigationBarBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views: the root FrameLayout at index 0, the frame container
        // at 1 and the navigation bar at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LocalNavigationBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, used for the lnbVisible LiveData.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[1]
            , (LocalNavigationBar) bindings[2]
            );
        this.frameContainer.setTag(null);
        this.navigationBar.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // 101 is the generated id for the viewModel variable; any other id is rejected with false.
        if (101 == variableId) {
            setViewModel((LnbViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(LnbViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, the lnbVisible LiveData; its value changes
                // arrive with fieldId 0 and return true so a rebind follows.
                return onFlagChanged(((androidx.lifecycle.LiveData<java.lang.Boolean>) object), fieldId);
        }
        return false;
    }
    private boolean onFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLnbVisible, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LnbViewModel viewModel = this.viewModel;
        long visibleFlags = dirtyFlags & 0x7L;
        boolean useDividedWidth = false;
        Boolean viewModelLnbVisibleGetValue;
        boolean lnbVisible;

        if (visibleFlags != 0) {
            // read viewModel.lnbVisible
            LiveData<Boolean> viewModelLnbVisible = viewModel != null ? viewModel.getLnbVisible() : null;
            // Registering slot 0 makes this binding observe the LiveData and drop any earlier one,
            // so later value changes call onFieldChange.
            updateLiveDataRegistration(0, viewModelLnbVisible);

            // read viewModel.lnbVisible.getValue()
            viewModelLnbVisibleGetValue = viewModelLnbVisible != null ? viewModelLnbVisible.getValue() : null;
            // safeUnbox turns a null value, a null LiveData or a missing view model into false.
            lnbVisible = ViewDataBinding.safeUnbox(viewModelLnbVisibleGetValue);
            if (visibleFlags != 0) {
                if (lnbVisible) {
                    // 0x10 marks a visible bar and 0x8 a hidden one.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            viewModelLnbVisibleGetValue = null;
            lnbVisible = false;
        }

        // the status is only read while the navigation bar is visible
        boolean viewModelStatusDIVIDED = (dirtyFlags & 0x10L) != 0
                && (viewModel != null ? viewModel.getStatus() : null) == LnbLayoutMode.DIVIDED;

        long widthFlags = dirtyFlags & 0x7L;
        float frameContainerWidth;
        if (widthFlags != 0) {
            if (lnbVisible) {
                // Example: visible with status DIVIDED gives 0x40 and R.dimen.divided_width;
                // visible with any other status, or hidden, gives 0x20 and R.dimen.default_width.
                useDividedWidth = viewModelStatusDIVIDED;
            }
            if (widthFlags != 0) {
                dirtyFlags |= useDividedWidth ? 0x40L : 0x20L;
            }
            frameContainerWidth = this.frameContainer.getResources().getDimension(useDividedWidth ? R.dimen.divided_width : R.dimen.default_width);
        } else {
            frameContainerWidth = 0.0F;
        }

        // Same 0x7 mask as above, so the placeholder width of 0 is never applied.
        if ((dirtyFlags & 0x7L) != 0) {
            app.binding.ViewExtensionsKt.setWidthPx(this.frameContainer, frameContainerWidth);
            ViewExtensionsKt.setVisibleOrGone(this.navigationBar, viewModelLnbVisibleGetValue);
        }
    }
}
