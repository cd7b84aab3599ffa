/*
 * Binds a header row, a LinearLayout root and one TextView label, driven by a LabelItem view
 * model. Setting the model, or a change in the model's highlight observable, marks bits in
 * mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits under
 * the lock and updates only the views whose bits are set. The highlight state picks gravity,
 * height and a spacing dimension for the root, while the model's type is formatted into the label
 * text.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import adapters.BackgroundBindingAdapter;
import app.binding.TextViewUtilsKt;
import app.dialog.ScheduleItem;
import res.R;

public class ContentHeaderBinding2 extends LoadingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mRootView;
    @NonNull
    private final android.widget.TextView mLabelText;

    public ContentHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ContentHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved; updateRegistration uses it for the highlight
        // flag.
        super(bindingComponent, root, 1
            );
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mLabelText = (android.widget.TextView) bindings[1];
        this.mLabelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them, so only the invalidate bit remains;
                // executeBindings treats that bit as covering both the root and the label.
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
        // Only id 58 is accepted; any other id is left unset and reported with false.
        if (58 == variableId) {
            setViewModel((ScheduleItem.LabelItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChangeHighlighted((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFieldChangeHighlighted(androidx.databinding.ObservableBoolean Highlighted, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            // Any property change on the observable (field id 0) marks only the highlight bit, so
            // the next pass restyles the root but leaves the label alone.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(ScheduleItem.LabelItem ViewModel) {
        // Stored in the inherited loadingState field, which executeBindings reads back.
        this.loadingState = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleItem.LabelItem viewModel = loadingState;
        androidx.databinding.ObservableBoolean viewModelHighlighted = null;
        boolean viewModelHighlightedGet = false;
        int mRootViewGravity = 0;
        java.lang.String viewModelType = null;
        float mRootViewHeight = 0f;
        float mRootViewBackground = 0f;

        // Example: a highlight change alone leaves dirtyFlags at 0x1. That passes 0x7 but fails
        // 0x6, so the root is restyled while formatLabel and the label update are skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // read LabelItem.format(viewModel.type)
                viewModelType = ScheduleItem.LabelItem.formatLabel(((viewModel) != (null)) ? (viewModel.getType()) : (null));
            }

                if (viewModel != null) {
                    // read viewModel.highlighted
                    viewModelHighlighted = viewModel.getHighlight();
                }
                // Re-registering on each pass points slot 0 at the current model's observable.
                // With a null model or observable the highlight reads as false, which selects
                // BOTTOM gravity and the unchecked height and spacing dimensions.
                updateRegistration(0, viewModelHighlighted);

                if (viewModelHighlighted != null) {
                    // read viewModel.highlighted.get()
                    viewModelHighlightedGet = viewModelHighlighted.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelHighlightedGet) {
                        dirtyFlags |= 0x150L;
                }
                else {
                        dirtyFlags |= 0xa8L;
                }
            }

                // read viewModel.highlighted.get() ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM
                mRootViewGravity = ((viewModelHighlightedGet) ? (android.view.Gravity.CENTER_VERTICAL) : (android.view.Gravity.BOTTOM));
                mRootViewHeight = mRootView.getResources().getDimension(((viewModelHighlightedGet) ? (R.dimen.header_size_checked) : (R.dimen.header_size)));
                mRootViewBackground = mRootView.getResources().getDimension(((viewModelHighlightedGet) ? (R.dimen.header_spacing_checked) : (R.dimen.header_spacing)));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            app.binding.ViewExtensionsKt.setHeightPx(this.mRootView, mRootViewHeight);
            BackgroundBindingAdapter.setBackgroundDrawable(this.mRootView, mRootViewBackground);
            this.mRootView.setGravity(mRootViewGravity);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewUtilsKt.setTextOrHide(this.mLabelText, viewModelType);
        }
    }
}
