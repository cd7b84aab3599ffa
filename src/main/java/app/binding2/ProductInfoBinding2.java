/*
 * Abstract data-binding class for a product info view made of title, subtitle, price, discount and
 * suffixed price texts plus an action button, bound to a TripItemSelector kept in viewModel.
 * Subclasses pass the six views through the protected constructor, and callers get an instance
 * from inflate.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog.TripItemSelector;
import app.di2.ResourceIdTable;

import com.telretec.triple.view.widget.SuffixTextView;

public abstract class ProductInfoBinding2 extends ViewDataBinding {

    protected TripItemSelector viewModel;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView discountView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final SuffixTextView suffixPriceView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    protected ProductInfoBinding2(Object bindingComponent, View view, int localFieldCount, TextView titleView, TextView subtitleView, Button actionButton, TextView priceView, TextView discountView, SuffixTextView suffixPriceView) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
        this.priceView = priceView;
        this.discountView = discountView;
        this.suffixPriceView = suffixPriceView;
    }

    @NonNull
    public static ProductInfoBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with the process-wide default binding component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProductInfoBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Inflates fragment_dormant_account with no parent and no attaching, so no container
        // layout params are applied and the caller must add the root view itself; the cast fails
        // if that layout is bound to another class.
        return (ProductInfoBinding2) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdTable.fragment_dormant_account, null, false, bindingComponent);
    }
}
