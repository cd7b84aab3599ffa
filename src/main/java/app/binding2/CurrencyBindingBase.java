/*
 * Holds typed references to the views of the trip expense currency dialog and the view model bound
 * to it. inflate asks the data binding library to build the concrete binding from the layout. That
 * binding calls the protected constructor with the views it has already located, and the
 * constructor also looks up the currency row by id. The view model field stays null until the
 * subclass's setViewModel stores one; getViewModel only reads it back.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.R;
import com.telretec.triple.view.widget.NumericEditText;

import expenses.viewmodel.TripExpenseCurrencyDialogViewModel;

/**
 * Data binding of the trip expense currency dialog (fragment_dialog_trip_expense_currency), bound
 * to a TripExpenseCurrencyDialogViewModel. CurrencyInputBinding is its implementation.
 */
public abstract class CurrencyBindingBase extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button completeButton;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NumericEditText amountInput;

    @NonNull
    public final android.widget.TextView amountSuffix;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final ScrollView scrollView;

    /** The currency row; tapping it opens the currency picker. */
    @NonNull
    public final View currencyLayout;

    /**
     * Null until setViewModel runs; getViewModel returns whatever the subclass last stored,
     * including null.
     */
    @Nullable
    protected TripExpenseCurrencyDialogViewModel viewModel;

    protected CurrencyBindingBase(Object bindingComponent, View root, int localFieldCount,
        Button cancelButton, Button completeButton, LinearLayout buttonContainer,
        ConstraintLayout rootLayout, NumericEditText amountInput, android.widget.TextView amountSuffix,
        Button submitButton, ScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.completeButton = completeButton;
        this.buttonContainer = buttonContainer;
        this.rootLayout = rootLayout;
        this.amountInput = amountInput;
        this.amountSuffix = amountSuffix;
        this.submitButton = submitButton;
        this.scrollView = scrollView;
        // Unlike the other views, this one is not passed in but found by id in the already
        // inflated root, so it relies on the layout keeping R.id.currencyLayout.
        this.currencyLayout = root.findViewById(R.id.currencyLayout);
    }

    public abstract void setViewModel(@Nullable TripExpenseCurrencyDialogViewModel viewModel);

    @Nullable
    public TripExpenseCurrencyDialogViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static CurrencyBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to its
        // container. The cast holds because the library returns the layout's generated binding, a
        // subclass of this one.
        return (CurrencyBindingBase) ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_dialog_trip_expense_currency, null, false,
            DataBindingUtil.getDefaultComponent());
    }
}
