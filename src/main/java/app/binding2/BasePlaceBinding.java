/*
 * Holds the title view and the currency amount for a single expense currency row, and inflate
 * returns the concrete binding through this base type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.R;

import app.expense.ExpenseRow;

/**
 * Base for a row that shows one currency amount. currencyAmount is bound by the subclass setter.
 */
public abstract class BasePlaceBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    /**
     * Null until setPlace is called on the subclass.
     */
    protected ExpenseRow.CurrencyAmount currencyAmount;

    protected BasePlaceBinding(Object bindingComponent, @NonNull View root, int localFieldCount, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }

    public abstract void setPlace(ExpenseRow.CurrencyAmount place);

    /**
     * root may be null when attachToRoot is false; the result is cast, so the layout must map to a
     * subclass of this type.
     */
    @NonNull
    public static BasePlaceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The mapper builds PlaceInfoBinding3 for this layout.
        return (BasePlaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_trip_expense_category_detail_currency, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
