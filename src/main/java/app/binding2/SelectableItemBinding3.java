/*
 * Binds a selectable chip: the view model's label fills a text view, and its observable selected
 * flag sets the selected state of both the frame and the label. In mDirtyFlags, 0x1 marks the
 * selected observable, 0x2 a new view model and 0x4 a full refresh. executeBindings clears them
 * under the lock and refreshes only the views each bit affects. The selected observable is
 * re-registered in slot 0 on each pass that touches it, so toggling it calls back through
 * onFieldChange.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import res.R;
import app.model.SelectableItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SelectableItemBinding3 extends ButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout frameView;
    @NonNull
    private final TextView labelView;
    /**
     * Starts with every bit set, so a pending binding is reported before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public SelectableItemBinding3(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two slots, the frame at 0 and the label at 1; no id-only views exist, so sViewsWithIds
        // is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SelectableItemBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One local field, the selected observable registered in slot 0.
        super(bindingComponent, root, 1
            );
        this.frameView = (FrameLayout) bindings[0];
        this.frameView.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        setRootTag(root);
        // invalidate all and rebind if has pending bindings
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
            // Bit 0x4 falls in each mask tested in executeBindings, so the first pass sets the
            // ripple, the label and the selected state.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 101 is the only variable this layout accepts; any other id returns false.
        if (101 == variableId) {
            setViewModel((SelectableItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 falls in masks 0x7 and 0x6, so a new view model re-registers the selected observable
     * and rewrites the label.
     */
    public void setViewModel(SelectableItem ViewModel) {
        this.mStateModel = ViewModel;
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
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
        // Field id 0 means the whole value changed. Bit 0x1 then refreshes the selected state and
        // leaves the label alone.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        SelectableItem viewModel = this.mStateModel;
        // Any of the three bits leads to the selected flag being re-read.
        long selectedFlags = dirtyFlags & 0x7L;
        boolean viewModelSelected = false;
        String viewModelLabel;

        if (selectedFlags != 0) {
            ObservableBoolean viewModelSelectedObservable;
            if (viewModel != null) {
                // read viewModel.selected
                viewModelSelectedObservable = viewModel.getSelected();
            } else {
                viewModelSelectedObservable = null;
            }
            // Registers slot 0 on the current model's observable, so toggling it schedules a
            // rebind. With a null model or observable, selected stays false.
            updateRegistration(0, viewModelSelectedObservable);
            if (viewModelSelectedObservable != null) {
                viewModelSelected = viewModelSelectedObservable.get();
            }
            // The label is read only under mask 0x6; for example, toggling selection gives 0x1 &
            // 0x6 = 0, so the label is neither read nor rewritten.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel.label
                viewModelLabel = viewModel.getLabel();
            } else {
                viewModelLabel = null;
            }
        } else {
            viewModelLabel = null;
        }
        if (selectedFlags != 0) {
            // Both views receive the same flag, so their selected states always agree.
            this.frameView.setSelected(viewModelSelected);
            this.labelView.setSelected(viewModelSelected);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The ripple depends on no variable, so it is applied only on a full refresh, using
            // the chip_corner_radius dimension.
            ViewExtensionsKt.setRippleBackground(this.frameView, null,
                    this.frameView.getResources().getDimension(R.dimen.chip_corner_radius), null, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, viewModelLabel);
        }
    }
}
