/*
 * Binds an amount row: a CurrencyAmountUiModel's amount text and label fill two text views, and a
 * caption is formatted through a string resource into a third. The model's two fields are
 * observables registered in slots 0 and 1, so their changes set bits through onFieldChange without
 * any setter call. The model and caption setters set bits and request a rebind, and
 * executeBindings takes and clears the bits under the lock and rewrites only the affected text
 * views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import java.text.DecimalFormat;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.di2.AppResources;
import app.di2.ViewIds;
import app.expense3.CurrencyAmountUiModel;

public class CountLabelBinding2 extends PriceBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The divider has no binding expression and is found by its id, landing in slot 4 of the
        // binding array.
        sViewsWithIds.put(ViewIds.divider, 4);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;

    public CountLabelBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CountLabelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is how many observables can be registered: slot 0 for the amount text and slot 1
        // for the label.
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[4]
            , (TextView) bindings[1]
            );
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x20 is part of every mask that guards a view update (0x25, 0x26 and 0x28), so
            // the first pass sets all three texts.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeValueText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeUnitText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    // Field id 0 means any property of the observable changed.
    private boolean onChangeValueText(ObservableField<String> ValueTextObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUnitText(ObservableField<String> UnitTextObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false and store nothing; a value of the wrong type fails its cast.
        boolean variableSet = true;
        if (49 == variableId) {
            setSummary((CurrencyAmountUiModel) variable);
        }
        else if (3 == variableId) {
            setCaption((String) variable);
        }
        else if (28 == variableId) {
            setFormat((DecimalFormat) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCaption(String Caption) {
        this.suffix = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setFormat(DecimalFormat Format) {
        // This only stores the format: no bit is set and no rebind is requested.
        this.priceFormat = Format;
    }

    public void setSummary(CurrencyAmountUiModel Summary) {
        // Bit 0x4 makes both observable blocks re-register on the new model's fields, replacing
        // the registrations held for the previous model.
        this.priceModel = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CurrencyAmountUiModel summary = priceModel;
        String caption = suffix;
        String unitText1 = null;
        String summaryValueText;
        String summaryUnitText;

        // Mask 0x27 covers the model, its two fields and invalidate-all. Each inner block fetches
        // one field, registers it in its slot and takes its value; a null model or field gives
        // null text, and registering null drops that slot's listener.
        if ((dirtyFlags & 0x27L) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                ObservableField<String> summaryB;
                if (summary != null) {
                    summaryB = summary.getAmountText();
                } else {
                    summaryB = null;
                }
                updateRegistration(0, summaryB);
                if (summaryB != null) {
                    summaryValueText = summaryB.get();
                } else {
                    summaryValueText = null;
                }
            } else {
                summaryValueText = null;
            }
            if ((dirtyFlags & 0x26L) != 0) {
                ObservableField<String> summaryD;
                if (summary != null) {
                    summaryD = summary.getLabel();
                } else {
                    summaryD = null;
                }
                updateRegistration(1, summaryD);
                if (summaryD != null) {
                    summaryUnitText = summaryD.get();
                } else {
                    summaryUnitText = null;
                }
            } else {
                summaryUnitText = null;
            }
        } else {
            summaryUnitText = null;
            summaryValueText = null;
        }
        // Mask 0x28 covers the caption and invalidate-all. The caption is passed as a format
        // argument to the total_amount string, so a caption change rebuilds only the unit text.
        long captionDirty = dirtyFlags & 0x28L;
        if (captionDirty != 0) {
            unitText1 = unitText.getResources().getString(AppResources.ResourceIds2.total_amount, caption);
        }
        // Worked case: a change to only the label field sets 0x2, and 0x2 & 0x25 is zero while 0x2
        // & 0x26 is not, so only the discount text is rewritten.
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, summaryValueText);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            TextViewBindingAdapter.setText(this.discountText, summaryUnitText);
        }
        if (captionDirty != 0) {
            TextViewBindingAdapter.setText(this.unitText, unitText1);
        }
    }

    // Dirty flags: 0x1 summary value text, 0x2 summary unit text, 0x4 summary, 0x8 caption, 0x20 invalidate all.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
