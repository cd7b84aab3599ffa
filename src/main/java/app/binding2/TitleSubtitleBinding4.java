/*
 * Shows a currency amount model as two texts: the amount text in titleText and the label in
 * subtitleText. The model itself is a plain variable, but its two ObservableField members are
 * registered as local fields 0 and 1. Setting either field later therefore rebinds only the
 * matching view. setModel, the field callbacks and invalidateAll each set a dirty bit, which
 * executeBindings tests against a mask for each view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.expense3.CurrencyAmountUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleSubtitleBinding4 extends TextPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TitleSubtitleBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, subtitleText at 1 and titleText at 2. There are no includes
        // and no extra id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleSubtitleBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the amount text and the label.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit 0x8, so the first pass
        // fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Id 49 is the only id accepted; any other id returns false.
        if (49 == variableId) {
            setModel((CurrencyAmountUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable CurrencyAmountUiModel Model) {
        // The model itself is not observed. Replacing it sets bit 0x4, which both masks below
        // include, so both fields are read and registered again.
        this.mModel = Model;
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
                // The local field ids follow the updateRegistration calls in executeBindings: 0
                // for the amount text and 1 for the label.
                return onChangeModelAmountText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelAmountText(androidx.databinding.ObservableField<java.lang.String> ModelAmountText, int fieldId) {
        // fieldId 0 is the whole-value change that an ObservableField reports when it is set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabel(androidx.databinding.ObservableField<java.lang.String> ModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared in one locked step, so a change made during binding
            // schedules another pass.
            mDirtyFlags = 0;
        }
        CurrencyAmountUiModel Model = mModel;
        java.lang.String ModelAmountText = null;
        androidx.databinding.ObservableField<java.lang.String> modelLabel = null;
        java.lang.String ModelLabelGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelAmountText = null;

        // 0xf matches any of the four bits.
        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd is the amount-text bit, the model bit or the full-rebind bit. For example,
            // a set on the label field gives flags 0x2, and 0x2 & 0xd is 0, so this branch and the
            // title are both skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                if (Model != null) {
                    // read model.AmountText
                    modelAmountText = Model.getAmountText();
                }
                // Registration runs with whatever field the current model gives, null included, so
                // local field 0 tracks the current model's amount field.
                updateRegistration(0, modelAmountText);


                if (modelAmountText != null) {
                    // read model.AmountText.get()
                    ModelAmountText = modelAmountText.get();
                }
            }
            // Mask 0xe is the label bit, the model bit or the full-rebind bit. The label-only
            // change above gives 0x2 & 0xe = 0x2, so only the subtitle is refreshed.
            if ((dirtyFlags & 0xeL) != 0) {

                if (Model != null) {
                    // read model.Label
                    modelLabel = Model.getLabel();
                }
                updateRegistration(1, modelLabel);


                if (modelLabel != null) {
                    // read model.Label.get()
                    ModelLabelGet = modelLabel.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // A null model or a null field leaves the value null, and that null is what reaches
            // the adapter.
            TextViewBindingAdapter.setText(this.titleText, ModelAmountText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, ModelLabelGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.AmountText
        flag 1 (0x2L): model.Label
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
