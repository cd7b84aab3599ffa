/*
 * Binds an app.spot.TabViewModel to a tab made of a FrameLayout root and a label TextView.
 * setViewModel stores the model and requests a rebind. executeBindings then reads the tab label
 * and the model's selected-state ObservableBoolean. It registers that state, so toggling the
 * selection marks a dirty bit and refreshes only the root's selected state. The ripple background
 * comes from fixed resources and is applied only on a full rebind.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TabItemBinding extends SectionBinding {

        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout root;
    @androidx.annotation.NonNull
    private final android.widget.TextView labelView;

    // dirty flag
    private  long mDirtyFlags = -1;

    public TabItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TabItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // One observable local field is allowed: id 0, the selected state.
        super(bindingComponent, root, 1
        );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.labelView = (android.widget.TextView) bindings[1];
        this.labelView.setTag(null);
        setRootTag(root);
                invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                        // Bit 4, the full-rebind bit, is inside every mask below, so the first
                        // pass sets the background, the label and the selection.
                        mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTab((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTab(androidx.databinding.ObservableBoolean Tab, int fieldId) {
        // Only field id 0 sets the selection bit; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setViewModel((app.spot.TabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.spot.TabViewModel viewModel) {
        this.sectionModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.spot.TabViewModel viewModel = this.sectionModel;
        // 0x7 covers every bit, so the selection is re-read on any change.
        long selectedDirty = dirtyFlags & 0x7L;
        boolean viewModelSelectedStateGet = false;
        // viewModel.getTab().getLabel()
        java.lang.String viewModelTabGetLabel;

        if (selectedDirty != 0) {
            // 0x6 is model (2) or full rebind (4). Example: a selection toggle gives dirtyFlags 1,
            // and 1 & 0x6 is 0, so the label is neither re-read nor re-set.
            if ((dirtyFlags & 0x6L) != 0) {
                com.telretec.triple.api.model.response.card.body.TabsElement.Tab viewModelTab;
                if (viewModel != null) {
                    viewModelTab = viewModel.getTab();
                } else {
                    viewModelTab = null;
                }
                if (viewModelTab != null) {
                    viewModelTabGetLabel = viewModelTab.getLabel();
                } else {
                    viewModelTabGetLabel = null;
                }
            } else {
                viewModelTabGetLabel = null;
            }
            // viewModel.getSelectedState()
            androidx.databinding.ObservableBoolean viewModelSelectedState;
            if (viewModel != null) {
                viewModelSelectedState = viewModel.getSelectedState();
            } else {
                viewModelSelectedState = null;
            }
            // Re-registering drops the observer on a previous model's state; a missing model or
            // state leaves the tab unselected (false).
            updateRegistration(0, viewModelSelectedState);
            if (viewModelSelectedState != null) {
                viewModelSelectedStateGet = viewModelSelectedState.get();
            }
        } else {
            viewModelTabGetLabel = null;
        }
        if (selectedDirty != 0) {
            this.root.setSelected(viewModelSelectedStateGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            android.view.View view = this.root;
            // The drawable is resolved through ThemeResources with the view's context, and the
            // corner radius comes from a dimension resource.
            app.binding.ViewExtensionsKt.setRippleBackground(view,  resources.ThemeResources.getDrawable(view.getContext(), res.R.drawable.tab_item_background), this.root.getResources().getDimension(res.R.dimen.tab_item_corner_radius),  null,  null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, viewModelTabGetLabel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
