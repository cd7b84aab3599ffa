/*
 * Keeps the currency card's views and a ToolCurrencyUiModel in sync in both directions. Setters
 * and setVariable mark dirty bits and schedule a rebind, and observable field changes come back
 * through onFieldChange as one bit per field. executeBindings then re-reads only the marked fields
 * and writes them to the labels and inputs. Typing in either input runs an inverse binding
 * listener that writes the text back into the model's amount field; that marks the field's bit and
 * leads to a rebind that sees the same text. mDirtyFlags is shared by all of these and guarded by
 * the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.toolbox.EditModeState;
import app.toolbox.ToolActionListener;
import app.toolbox.ToolCurrencyUiModel;
import com.telretec.triple.view.widget.NumericEditText;

/**
 * Currency converter card of the toolbox (item_tool_currency), as ToolboxAdapter binds it: item
 * (49), uiModel (54) and uiCallbacks (31). The two labels show the from/to currency names, the two
 * inputs are bound two ways to the model's from/to amount inputs, the unit text shows the rate's
 * timestamp, and focus changes of the inputs go to the model. The five observable fields are local
 * fields 0 to 4. Dirty bits: 0x1 fromCurrencyName, 0x2 toCurrencyName, 0x4 fromAmountInput,
 * 0x8 toAmountInput, 0x10 timestampText, 0x20 item, 0x40 uiModel, 0x80 uiCallbacks, 0x100 full.
 */
public class NumericInputBindingImpl extends NumericInputBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    // Inverse bindings: typed amounts go back into the model's inputs.
    private InverseBindingListener minInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The model is read when the text changes, not when the listener was made, so after
            // setItem typed text goes to the new model; with no model or no amount field the text
            // is dropped.
            String text = TextViewBindingAdapter.getTextString(minInput);
            ToolCurrencyUiModel item = mRateModel;
            if (item != null && item.getFromAmountInput() != null) {
                item.getFromAmountInput().set(text);
            }
        }
    };
    private InverseBindingListener maxInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path for the second input, writing into the to-amount field.
            String text = TextViewBindingAdapter.getTextString(maxInput);
            ToolCurrencyUiModel item = mRateModel;
            if (item != null && item.getToAmountInput() != null) {
                item.getToAmountInput().set(text);
            }
        }
    };

    public NumericInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views: bindings[0] is the root LinearLayout, and the other six go to the base
        // class's label, input and unit fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NumericInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, local field ids 0 to 4, one per string field read in
        // executeBindings.
        super(bindingComponent, root, 5
            , (TextView) bindings[1]
            , (NumericEditText) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (NumericEditText) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.minLabel.setTag(null);
        this.minInput.setTag(null);
        this.maxLabel.setTag(null);
        this.maxInput.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full bit. It satisfies the 0x120 item mask, so every text and both
                // focus listeners are rebound, and it is the only bit that installs the text
                // watchers.
                mDirtyFlags = 0x100L;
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
        if (49 == variableId) {
            setItem((ToolCurrencyUiModel) variable);
        }
        else if (54 == variableId) {
            setUiModel((EditModeState) variable);
        }
        else if (31 == variableId) {
            setUiCallbacks((ToolActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ToolCurrencyUiModel Item) {
        this.mRateModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setUiModel(@Nullable EditModeState UiModel) {
        // No view reads this value in executeBindings; its bit only keeps hasPendingBindings true
        // until the next pass.
        this.mCurrencyModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setUiCallbacks(@Nullable ToolActionListener UiCallbacks) {
        // Same for the callbacks: stored and flagged, but not read when binding.
        this.mAmountModel = UiCallbacks;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts only whole-value changes (fieldId 0) from slots 0 to 4; anything else returns
        // false.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 4) {
            return false;
        }
        synchronized(this) {
                // Slot n maps to bit 1 << n. Example: the to-amount field is slot 3, so its change
                // sets 0x8 and only maxInput is rebound on the next pass.
                mDirtyFlags |= (1L << localFieldId);
        }
        return true;
    }

    @Nullable
    private String readField(int localFieldId, @Nullable ObservableField<String> field) {
        // Moves the slot to the current model's field; a null field drops the old one.
        updateRegistration(localFieldId, field);
        return field != null ? field.get() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a change during the pass sets a bit for another
            // pass.
            mDirtyFlags = 0;
        }
        ToolCurrencyUiModel item = this.mRateModel;
        // 0x120 is item or full rebind; each field also rebinds on its own bit.
        boolean itemChanged = (dirtyFlags & 0x120L) != 0;

        if (itemChanged || (dirtyFlags & 0x1L) != 0) {
            // A null item yields null for each field, which clears the text and drops the slot's
            // old observer.
            TextViewBindingAdapter.setText(this.minLabel, readField(0, item != null ? item.getFromCurrencyName() : null));
        }
        if (itemChanged || (dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.maxLabel, readField(1, item != null ? item.getToCurrencyName() : null));
        }
        if (itemChanged || (dirtyFlags & 0x4L) != 0) {
            // setText skips an unchanged text, so the cursor stays put while typing.
            TextViewBindingAdapter.setText(this.minInput, readField(2, item != null ? item.getFromAmountInput() : null));
        }
        if (itemChanged || (dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setText(this.maxInput, readField(3, item != null ? item.getToAmountInput() : null));
        }
        if (itemChanged || (dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setText(this.unitText, readField(4, item != null ? item.getTimestampText() : null));
        }
        if (itemChanged) {
            // Captured in a final local so each listener keeps the model current at bind time; a
            // later item change replaces both listeners.
            final ToolCurrencyUiModel focusItem = item;
            // With no item, both focus listeners are removed.
            this.minInput.setOnFocusChangeListener(focusItem == null ? null : new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    focusItem.onFromFocusChanged(view, hasFocus);
                }
            });
            this.maxInput.setOnFocusChangeListener(focusItem == null ? null : new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    focusItem.onToFocusChanged(view, hasFocus);
                }
            });
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Installed only on a full rebind; the listeners read mRateModel when they fire, so
            // they need not be replaced when the item changes.
            TextViewBindingAdapter.setTextWatcher(this.minInput, null, null, null, minInputTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.maxInput, null, null, null, maxInputTextAttrChanged);
        }
    }
}
