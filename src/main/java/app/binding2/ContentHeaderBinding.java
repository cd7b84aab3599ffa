/*
 * Abstract binding base for a header layout. It keeps eleven views as public final fields and two
 * protected variables, an expenses view model and an expense item, for subclasses to bind. The
 * constructor forwards the binding component, root and observable count to ViewDataBinding and
 * stores each view exactly as given.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentHeaderBinding extends ViewDataBinding {
    // variables
    protected expenses.viewmodel.TripExpensesViewModel viewModel;
    protected app.expense3.ExpenseRowItem.ExpenseItem presenter;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final android.widget.LinearLayout tagLayout;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.view.View separator;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView badgeText;

    protected ContentHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView dateText
        , android.view.View divider
        , android.widget.ImageButton closeButton
        , android.widget.LinearLayout tagLayout
        , android.widget.TextView priceText
        , android.widget.TextView countText
        , android.view.View separator
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView badgeText
    ) {
        // localFieldCount is the number of observable slots the subclass will register through
        // this binding.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.divider = divider;
        this.closeButton = closeButton;
        this.tagLayout = tagLayout;
        this.priceText = priceText;
        this.countText = countText;
        this.separator = separator;
        this.container = container;
        this.badgeText = badgeText;
    }
}
