package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.expense3.ExpenseRowItem;
import expenses.viewmodel.TripExpensesViewModel;

/**
 * Abstract base exposing the title, divider and root layout as final fields; the two protected
 * variables are left for subclasses to set and bind.
 */
public abstract class TextCardBinding4 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    // variables
    protected TripExpensesViewModel itemHolder;
    protected ExpenseRowItem.TitleItem sectionHolder;

    /**
     * @param _bindingComponent The binding component.
     * @param _root The root view of the binding.
     * @param _localFieldCount The number of observed local fields.
     * @param titleView
     * @param dividerView
     * @param rootLayout
     */
    protected TextCardBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , View dividerView
        , ConstraintLayout rootLayout
    ) {
        // The views are stored right after super, before any subclass constructor code runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.rootLayout = rootLayout;
    }

}
