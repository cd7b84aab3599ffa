/*
 * Abstract data-binding base for a price display; it keeps the price, discount and unit texts and
 * a divider view a subclass hands in, plus fields for an amount model, a DecimalFormat and a
 * suffix string that this class never reads.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import java.text.DecimalFormat;

import app.expense3.CurrencyAmountUiModel;

public abstract class PriceBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView unitText;

    protected CurrencyAmountUiModel priceModel;

    protected DecimalFormat priceFormat;

    protected String suffix;

    protected PriceBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        TextView priceText,
        TextView discountText,
        View divider,
        TextView unitText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceText = priceText;
        this.discountText = discountText;
        this.divider = divider;
        this.unitText = unitText;
    }
}
