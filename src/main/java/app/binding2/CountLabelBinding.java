/*
 * Binds a LocationItem to a row of three labels inside a clickable, selectable LinearLayout.
 * executeBindings reads four observable fields of the item, registers for their changes as local
 * fields 0 to 3, and updates only the views whose dirty bits are set. The setter, onFieldChange
 * and invalidateAll set those bits and request a rebind. Clicks on the row reach onItemClick,
 * which forwards the clicked view to the item's onClick.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;
import app.filter.LocationItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;

public class CountLabelBinding extends SingleFieldBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Both are null: there are no includes, and all four views are found through their binding
        // tags at indices 0 to 3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleLabel;
    @NonNull
    private final TextView valueLabel;
    @NonNull
    private final TextView unitLabel;
    // listeners
    private final View.OnClickListener callbackOne;
    /**
     * Bits: 0x1 value, 0x2 count, 0x4 selected, 0x8 label, 0x10 the item, 0x20 full invalidation.
     * The constructor's invalidateAll replaces the initial all-ones value with 0x20.
     */
    private long mDirtyFlags = -1L;

    public CountLabelBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CountLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable registrations, indices 0 to 3.
        super(bindingComponent, root, 4
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLabel = (TextView) bindings[1];
        this.titleLabel.setTag(null);
        this.valueLabel = (TextView) bindings[2];
        this.valueLabel.setTag(null);
        this.unitLabel = (TextView) bindings[3];
        this.unitLabel.setTag(null);
        setRootTag(root);
        // listeners
        callbackOne = new ClickListener(this, 1);
        // Starts with only the invalidation bit. It passes every mask in executeBindings and is
        // the only bit that attaches callbackOne.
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
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    private boolean onChangeViewModelLabel(ObservableField<String> ViewModelLabel, int fieldId) {
        // Only fieldId 0, an ObservableField's whole-value change, sets the label bit; other ids
        // return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelValue(ObservableField<Integer> ViewModelValue, int fieldId) {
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

    private boolean onChangeViewModelUnit(ObservableField<Integer> ViewModelUnit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each index must match its updateRegistration call: 0 value, 1 count, 2 selected, 3
        // label.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelValue((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelUnit((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelLabel((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // There is a single callback, so sourceId is ignored. The field named itemHandler holds
        // the LocationItem and is read at click time; a null item drops the click.
        LocationItem viewModel = this.itemHandler;
        if (viewModel != null) {
            viewModel.onClick(callbackView);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 49:
                setViewModel((LocationItem) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(LocationItem viewModel) {
        // Bit 0x10 is in every data mask, so a new item re-reads and re-registers all four
        // observables.
        this.itemHandler = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during this pass schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocationItem viewModel = this.itemHandler;
        Integer viewModelValueGet = null;
        ObservableField<Integer> viewModelValue = null;
        String viewModelLabelGet = null;
        boolean viewModelSelectedGet = false;
        int viewModelValueIntValue = 0;
        ObservableField<String> viewModelLabel = null;
        boolean viewModelUnitIntValueGreaterThan0 = false;
        String viewModelUnitGetIsNullViewModelCToStringNull = null;
        ObservableBoolean viewModelSelected = null;
        ObservableField<Integer> viewModelUnit = null;
        Integer viewModelUnitGet = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Value and label are read together because both feed setMaxLengthWithEllipsis, so a
            // change to either (0x1 or 0x8) re-reads both. A null value unboxes to 0.
            if ((dirtyFlags & 0x39L) != 0) {

                if (viewModel != null) {
                    // read viewModel.value
                    viewModelValue = viewModel.getRangeValue();
                }
                updateRegistration(0, viewModelValue);
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getNameField();
                }
                updateRegistration(3, viewModelLabel);


                if (viewModelValue != null) {
                    // read viewModel.value.get()
                    viewModelValueGet = viewModelValue.get();
                }
                if (viewModelLabel != null) {
                    // read viewModel.label.get()
                    viewModelLabelGet = viewModelLabel.get();
                }


                // read safeUnbox(viewModel.value.get())
                viewModelValueIntValue = ViewDataBinding.safeUnbox(viewModelValueGet);
            }
            // Example: a count of 3 gives unitLabel the text "3" and shows both valueLabel and
            // unitLabel. A count of 0 sets "0" but hides both, and a null count leaves the text
            // null and hides both.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.count
                    viewModelUnit = viewModel.getCountValue();
                }
                updateRegistration(1, viewModelUnit);


                if (viewModelUnit != null) {
                    // read viewModel.count.get()
                    viewModelUnitGet = viewModelUnit.get();
                }


                // read viewModel.count.get().toString()
                if ((viewModelUnitGet) != (null)) {
                    viewModelUnitGetIsNullViewModelCToStringNull = viewModelUnitGet.toString();
                }


                // read safeUnbox(viewModel.count.get()) > 0
                viewModelUnitIntValueGreaterThan0 = ViewDataBinding.safeUnbox(viewModelUnitGet) > 0;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelectedField();
                }
                updateRegistration(2, viewModelSelected);


                // Without an item or observable the flag stays false, so the row is shown
                // unselected.
                if (viewModelSelected != null) {
                    // read viewModel.selected.get()
                    viewModelSelectedGet = viewModelSelected.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 16

            this.rootLayout.setSelected(viewModelSelectedGet);
        }
        // The callback is final, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            ViewExtensionsKt.setClickListener(this.rootLayout, callbackOne, null);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            // api target 1

            TextViewUtilsKt.setMaxLengthWithEllipsis(this.titleLabel, viewModelValueIntValue, viewModelLabelGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            ViewExtensionsKt.setVisibleOrGone(this.valueLabel, viewModelUnitIntValueGreaterThan0);
            TextViewBindingAdapter.setText(this.unitLabel, viewModelUnitGetIsNullViewModelCToStringNull);
            ViewExtensionsKt.setVisibleOrGone(this.unitLabel, viewModelUnitIntValueGreaterThan0);
        }
    }

}
