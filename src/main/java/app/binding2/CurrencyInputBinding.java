/*
 * Drives a currency amount dialog from a view model that exposes six LiveData values: selected
 * currency, total amount, typed amount, currency code, currency name and unit amount text. Each
 * LiveData is observed in its own local slot, and a change marks one dirty bit that
 * executeBindings turns into view updates. The code "KRW" switches between a label-only mode and
 * an editable conversion mode. Text typed into the amount field flows back into the view model
 * through an inverse listener.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telretec.triple.api.model.response.Currency;
import com.telretec.triple.view.widget.NumericEditText;
import androidx.appcompat.content.res.AppCompatResources;
import expenses.viewmodel.TripExpenseCurrencyDialogViewModel;
import app.binding.ViewExtensionsKt;
import res.Drawables;
import res.Ids;
import res.Strings;

public class CurrencyInputBinding extends CurrencyBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the scroll view, button container, and negative and positive buttons the indexes 8 to
     * 11 in the array mapBindings returns; the constructor reads them back from those positions.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.scroll_view, 8);
        sViewsWithIds.put(Ids.button_container, 9);
        sViewsWithIds.put(Ids.negative_button, 10);
        sViewsWithIds.put(Ids.positive_button, 11);
    }
    // Writes the edited amount back into the view model
    private InverseBindingListener textWatcherListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores the text only if both the view model and its amount LiveData exist; otherwise
            // the edit is dropped. That LiveData is also observed in slot 3, so the write returns
            // as a 0x8 change, and TextViewBindingAdapter.setText leaves the field alone when the
            // text is unchanged.
            String ViewModelEditAmountValue = TextViewBindingAdapter.getTextString(amountInput);
            TripExpenseCurrencyDialogViewModel viewModel = CurrencyInputBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelEditAmount = viewModel.getAmountInput();
                if (viewModelEditAmount != null) {
                    viewModelEditAmount.setValue(ViewModelEditAmountValue);
                }
            }
        }
    };
    @NonNull
    private final TextView currencyCode;
    @NonNull
    private final TextView amountLabel;
    @NonNull
    private final TextView unitLabel;
    @NonNull
    private final TextView helperText;

    /**
     * Bits 0x1 to 0x20 mark changes in LiveData slots 0 to 5, 0x40 a new view model and 0x80 a
     * full invalidation. executeBindings adds 0x100 or 0x200 for a non-KRW or KRW code, and 0x400
     * or 0x800 for no or some selected currency. Starting at -1 makes the first pass dirty.
     */
    private long dirtyFlags = -1;
    public CurrencyInputBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CurrencyInputBinding(DataBindingComponent bindingComponent, View root, Object[] values) {
        // Six local fields are reserved for the LiveData slots. values[3], values[4] and values[6]
        // become the inherited amountInput, amountSuffix and submitButton fields used below.
        super(bindingComponent, root, 6
                , (Button) values[10]
                , (Button) values[11]
                , (LinearLayout) values[9]
                , (ConstraintLayout) values[0]
                , (NumericEditText) values[3]
                , (TextView) values[4]
                , (Button) values[6]
                , (ScrollView) values[8]
        );
        this.rootLayout.setTag(null);
        this.amountInput.setTag(null);
        this.amountSuffix.setTag(null);
        this.currencyCode = (TextView) values[1];
        this.currencyCode.setTag(null);
        this.amountLabel = (TextView) values[2];
        this.amountLabel.setTag(null);
        this.unitLabel = (TextView) values[5];
        this.unitLabel.setTag(null);
        this.helperText = (TextView) values[7];
        this.helperText.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized(this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration slots in executeBindings. So slot
        // 2, the currency name LiveData, arrives in onCodeChanged, and slot 5, the currency code
        // LiveData, in onFirstLabelChanged.
        switch (localFieldId) {
            case 0 :
                return onCurrencyChanged((LiveData<Currency>) object, fieldId);
            case 1 :
                return onValueChanged((LiveData<String>) object, fieldId);
            case 2 :
                return onCodeChanged((LiveData<String>) object, fieldId);
            case 3 :
                return onEditChanged((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onSecondLabelChanged((LiveData<String>) object, fieldId);
            case 5 :
                return onFirstLabelChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onCurrencyChanged(LiveData<Currency> Currency, int fieldId) {
        // Only fieldId 0, a new value for the LiveData as a whole, marks a bit; returning true
        // tells the runtime a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onValueChanged(LiveData<String> Value, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onCodeChanged(LiveData<String> Code, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onEditChanged(MutableLiveData<String> Edit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    private boolean onSecondLabelChanged(LiveData<String> SecondLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    private boolean onFirstLabelChanged(LiveData<String> FirstLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {

            // Variable id 101 is the only one handled; any other id returns false with no change.
            case 101:
                setViewModel((TripExpenseCurrencyDialogViewModel) variable);
                break;

            default: variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TripExpenseCurrencyDialogViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every mask of the first block, so a new view model makes the next pass
            // re-read and re-register each source it uses.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TripExpenseCurrencyDialogViewModel viewModel = this.viewModel;
        String currencyCodeValue;
        boolean notKrw;
        String hintText;
        Drawable coinDrawable;
        String amountInputValue;
        boolean isKrw;

        // If no input bit is set, every computed value stays at its default and all later view
        // writes are skipped.
        if ((dirtyFlags & 0xffL) != 0) {
            long currencyDirty = dirtyFlags & 0xc1L;
            if (currencyDirty != 0) {
                // updateLiveDataRegistration points slot 0's observer at the current LiveData;
                // when the view model or its LiveData is null, slot 0 observes nothing.
                LiveData<Currency> viewModelSelectedCurrency = (viewModel != null) ? viewModel.getSelectedCurrency() : null;
                updateLiveDataRegistration(0, viewModelSelectedCurrency);
                boolean hasCurrency = ((viewModelSelectedCurrency != null) ? viewModelSelectedCurrency.getValue() : null) != null;
                if (currencyDirty != 0) {
                    if (hasCurrency) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // The coin drawable appears only when the selected currency has a value; a null
                // LiveData or null value gives no drawable.
                coinDrawable = hasCurrency ? AppCompatResources.getDrawable(currencyCode.getContext(), com.telretec.triple.R.drawable.item_coin) : null;
            } else {
                coinDrawable = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<String> viewModelTotalAmount = (viewModel != null) ? viewModel.getTotalAmountText() : null;
                updateLiveDataRegistration(1, viewModelTotalAmount);
                hintText = (viewModelTotalAmount != null) ? viewModelTotalAmount.getValue() : null;
            } else {
                hintText = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<String> viewModelAmountInput = (viewModel != null) ? viewModel.getAmountInput() : null;
                updateLiveDataRegistration(3, viewModelAmountInput);
                amountInputValue = (viewModelAmountInput != null) ? viewModelAmountInput.getValue() : null;
            } else {
                amountInputValue = null;
            }
            // 0xf4 also holds the currency-name bit 0x4 and unit-amount bit 0x10, so either change
            // re-reads the code and rebuilds the label. For example, a new unit amount text sets
            // 0x10, which leads to 0x100 for a non-KRW code and a reformatted label, while
            // visibility under mask 0xe0 is left untouched.
            long codeDirty = dirtyFlags & 0xf4L;
            if (codeDirty != 0) {
                LiveData<String> viewModelCurrencyCode = (viewModel != null) ? viewModel.getCurrencyCode() : null;
                updateLiveDataRegistration(5, viewModelCurrencyCode);
                currencyCodeValue = (viewModelCurrencyCode != null) ? viewModelCurrencyCode.getValue() : null;
                // The comparison is exact, so a null code or lowercase "krw" counts as non-KRW.
                isKrw = "KRW".equals(currencyCodeValue);
                if (codeDirty != 0) {
                    if (isKrw) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // notKrw is used only by the visibility writes under the same 0xe0 mask, so it is
                // computed only then.
                if ((dirtyFlags & 0xe0L) != 0) {
                    notKrw = !isKrw;
                } else {
                    notKrw = false;
                }
            } else {
                currencyCodeValue = null;
                notKrw = false;
                isKrw = false;
            }
        } else {
            amountInputValue = null;
            coinDrawable = null;
            hintText = null;
            currencyCodeValue = null;
            isKrw = false;
            notKrw = false;
        }
        String currencyNameValue;
        // 0x300 is set only inside the code branch, so the currency name is read whenever the code
        // was re-evaluated, in either mode.
        if ((dirtyFlags & 0x300L) != 0) {
            LiveData<String> viewModelCurrencyName = (viewModel != null) ? viewModel.getCurrencyName() : null;
            updateLiveDataRegistration(2, viewModelCurrencyName);
            currencyNameValue = (viewModelCurrencyName != null) ? viewModelCurrencyName.getValue() : null;
        } else {
            currencyNameValue = null;
        }
        String stringFormattedUnitText;
        // Read and formatted only in non-KRW mode: the unit amount text and the currency name
        // become the first and second arguments of Strings.currency_amount_format.
        if ((dirtyFlags & 0x100L) != 0) {
            LiveData<String> viewModelUnitAmount = (viewModel != null) ? viewModel.getUnitAmountText() : null;
            updateLiveDataRegistration(4, viewModelUnitAmount);
            String unitAmountValue = (viewModelUnitAmount != null) ? viewModelUnitAmount.getValue() : null;
            stringFormattedUnitText = amountLabel.getResources().getString(Strings.currency_amount_format, unitAmountValue, currencyNameValue);
        } else {
            stringFormattedUnitText = null;
        }
        long labelDirty = dirtyFlags & 0xf4L;
        String amountLabelText;
        if (labelDirty != 0) {
            // KRW shows the plain value, other currencies the formatted conversion
            amountLabelText = isKrw ? currencyNameValue : stringFormattedUnitText;
        } else {
            amountLabelText = null;
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.amountInput.setHint(hintText);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.amountInput, amountInputValue);
        }
        // In non-KRW mode, the amount field, its suffix and the submit button are shown, and the
        // unit label and helper text are gone; KRW mode reverses this.
        if ((dirtyFlags & 0xe0L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.amountInput, notKrw);
            ViewExtensionsKt.setVisibleOrGone(this.amountSuffix, notKrw);
            TextViewBindingAdapter.setText(this.currencyCode, currencyCodeValue);
            ViewExtensionsKt.setVisibleOrGone(this.unitLabel, isKrw);
            ViewExtensionsKt.setVisibleOrGone(this.helperText, isKrw);
            ViewExtensionsKt.setVisibleOrGone(this.submitButton, notKrw);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Installed only on passes after invalidateAll, including the first one triggered by
            // the constructor, not on every data change.
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, this.textWatcherListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.currencyCode, coinDrawable);
        }
        if (labelDirty != 0) {
            TextViewBindingAdapter.setText(this.amountLabel, amountLabelText);
        }
    }
}
