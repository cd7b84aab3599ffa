/*
 * Binds a CurrencyAmountUiModel onto a layout, showing its amount-text field in the inherited
 * titleView and its label field in titleText. Observable slot 0 follows the amount text and slot 1
 * the label, and a change in either sets only that field's dirty bit. setViewModel sets a bit that
 * covers both. executeBindings re-reads only the fields whose bit or the full-rebind bit is set,
 * and re-registers each slot against the current model's field.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.di2.ViewIds;

public class TitleSubtitleBinding3 extends TitleDividerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Lets mapBindings find the divider by its id and place it at index 3 for the superclass.
        sViewsWithIds.put(ViewIds.divider, 3);
    }

    // Dirty bits: 0x1 amount text field, 0x2 label field, 0x4 view model, 0x8 full rebind
    private long dirtyFlags = -1L;

    public TitleSubtitleBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TitleSubtitleBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observable slots that executeBindings registers; the views at
        // indexes 2 and 3 go to the superclass.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[3]);
        this.titleView.setTag(null);
        container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends a change to the handler for its slot; an unknown slot returns false, so no rebind
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object
                        , fieldId);
            case 1 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object
                        , fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> titleObservableField, int fieldId) {
        // Field id 0 is the whole-object change that ObservableField reports on set; any other id
        // is ignored.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> subtitleObservableField, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 49 is accepted, and setViewModel stores the value in the inherited itemListener
        // field; any other id returns false.
        if(49 == variableId){
            setViewModel((app.expense3.CurrencyAmountUiModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(app.expense3.CurrencyAmountUiModel ViewModel) {
        this.itemListener = ViewModel;

        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String titleGet = null;
        java.lang.String subtitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> amountTextField = null;
        app.expense3.CurrencyAmountUiModel ViewModel = this.itemListener;
        androidx.databinding.ObservableField<java.lang.String> labelField = null;

        // 0xd is bits 0x1, 0x4 and 0x8, and 0xe is 0x2, 0x4 and 0x8. Example: a label change sets
        // 0x2, so 0x2 & 0xd = 0 skips the amount text while 0x2 & 0xe = 2 re-reads the label.
        long titleDirtyFlags = dirtyFlags & 0xdL;
        long subtitleDirtyFlags = dirtyFlags & 0xeL;

        if (titleDirtyFlags != 0) {
            ViewModel = this.itemListener;
            if (ViewModel != null) {
                amountTextField = ViewModel.getAmountText();
            }
            // Registration runs even when the field is null, which drops observation of any
            // previous model's field so its later changes no longer mark this binding dirty.
            updateRegistration(0, amountTextField);

            if (amountTextField != null) {
                titleGet = amountTextField.get();
            }
        }
        if (subtitleDirtyFlags != 0) {
            ViewModel = this.itemListener;
            if (ViewModel != null) {
                labelField = ViewModel.getLabel();
            }
            updateRegistration(1, labelField);

            if (labelField != null) {
                subtitleGet = labelField.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null view model or field leaves titleGet null, so the view's text is cleared
            // rather than left showing the old value.
            TextViewBindingAdapter.setText(this.titleView, titleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, subtitleGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    private final android.widget.TextView titleText;
}
