/*
 * Shows one day of a talvevex.DayViewModel in a single TextView. The text is the day number
 * formatted through the day_label string resource, and the view's selected state follows the
 * model's selectedState ObservableBoolean. That observable is registered as local field 0, so a
 * change sets flag 0x1 and rebinds only the selection. setViewModel sets 0x2 and refreshes both
 * the text and the selection.
 */
package app.binding2;

public class TextLabelBinding2 extends BaseSimpleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    private static final android.util.SparseIntArray VIEW_IDS =
            null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView0;

    public TextLabelBinding2(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
    }
    private TextLabelBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field is reserved for the selectedState observable.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Starts from the constant bit 0x4, which both masks in executeBindings include, so
            // the first pass sets both the text and the selection.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int mLocalFieldId,
        Object object,
        int fieldId
    ) {
        switch (mLocalFieldId) {
            case 0 :
                return onDataChanged(((androidx.databinding.ObservableBoolean) object), fieldId);
        }
        return false;
    }
    private boolean onDataChanged(androidx.databinding.ObservableBoolean Data, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 49 is accepted; any other id returns false without storing anything.
        if (49 == variableId) {
            setViewModel((talvevex.DayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks only the model bit. executeBindings then reloads both the day text and the selection,
     * because 0x2 is in both masks.
     */
    public void setViewModel(talvevex.DayViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        java.lang.String resourcesGetStringAppDiI18nDayJavaLangString1 = null;
        androidx.databinding.ObservableBoolean viewModelSelectedState = null;
        talvevex.DayViewModel viewModel = this.viewModel;
        boolean viewModelSelectedStateGet = false;
        int viewModelDay = 0;

        // Example: when selectedState flips, dirty = 0x1. 0x1 & 0x7 is non-zero, so the selection
        // is re-read and applied; 0x1 & 0x6 = 0, so the string is not rebuilt.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectedState
                    viewModelSelectedState = viewModel.getSelectedState();
                }
                // Re-registering on each pass moves the observer to the current model's
                // selectedState. A null model drops the observer and leaves the selection false.
                updateRegistration(0, viewModelSelectedState);


                if (viewModelSelectedState != null) {
                    // read viewModel.selectedState.get()
                    viewModelSelectedStateGet = viewModelSelectedState.get();
                }
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.day
                        viewModelDay = viewModel.getDay();
                    }


                    // A null model leaves viewModelDay at 0, so the label is formatted with 0.
                    resourcesGetStringAppDiI18nDayJavaLangString1 = mboundView0.getResources().getString(app.di2.ResourceIds2.day_label, viewModelDay);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, resourcesGetStringAppDiI18nDayJavaLangString1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Uses 0x7, so both a model swap and a selectedState change reach setSelected.
            this.mboundView0.setSelected(viewModelSelectedStateGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
