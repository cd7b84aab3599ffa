/*
 * Declares the typed view fields and bindable variables of the trip expenses screen for a subclass
 * to fill in. The subclass passes seventeen views to the constructor in a fixed order, and the
 * constructor then searches the root for two more by id. Four abstract setters take the adapters,
 * the number format and the view model.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.text.DecimalFormat;

import app.expense.ExpenseListAdapter;
import app.expense.HeaderAdapter;
import expenses.viewmodel.TripExpensesViewModel;

/**
 * Abstract binding for the activity_trip_expenses layout (the trip expense list screen). The
 * concrete ItineraryDetailBinding2 passes the views in this constructor order. Field names are the
 * ones TripExpensesActivity reads.
 */
public abstract class AppBarListBinding2 extends ViewDataBinding {

    @NonNull
    public final RecyclerView expensesRecyclerView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final ConstraintLayout tripTitleLayout;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final TextView settleButton;
    @NonNull
    public final RecyclerView currencyRecyclerView;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageButton bottomSheetIcon;
    @NonNull
    public final TextView keyCurrency;
    @NonNull
    public final ImageButton categoryButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView dayButton;
    @NonNull
    public final LinearLayout toolbarLayout;
    @NonNull
    public final TextView toolbarTitle;
    // Views the activity reads directly; looked up by id in the root.
    @NonNull
    public final android.widget.RelativeLayout bottomSheetLayout;
    @NonNull
    public final TextView completeEditButton;

    /**
     * These four variables stay null until the subclass setters store them, so code that reads
     * them must allow for null.
     */
    @Nullable
    protected HeaderAdapter decorationAdapter;
    @Nullable
    protected ExpenseListAdapter adapter;
    @Nullable
    protected DecimalFormat decimalFormat;
    @Nullable
    protected TripExpensesViewModel viewModel;

    /**
     * Argument order must match the field order. The parameters are plain positional views, so
     * swapping two of the same type, such as two TextViews, compiles but binds the wrong view.
     */
    protected AppBarListBinding2(Object bindingComponent, View root, int localFieldCount,
            RecyclerView expensesRecyclerView, AppBarLayout appBar, ImageView headerImage,
            ConstraintLayout tripTitleLayout, ImageButton menuButton, TextView headerText,
            CoordinatorLayout rootLayout, TextView settleButton, RecyclerView currencyRecyclerView,
            View divider, ImageButton bottomSheetIcon, TextView keyCurrency, ImageButton categoryButton,
            Toolbar toolbar, TextView dayButton, LinearLayout toolbarLayout, TextView toolbarTitle) {
        // localFieldCount tells the base how many observable fields the subclass will track.
        super(bindingComponent, root, localFieldCount);
        this.expensesRecyclerView = expensesRecyclerView;
        this.appBar = appBar;
        this.headerImage = headerImage;
        this.tripTitleLayout = tripTitleLayout;
        this.menuButton = menuButton;
        this.headerText = headerText;
        this.rootLayout = rootLayout;
        this.settleButton = settleButton;
        this.currencyRecyclerView = currencyRecyclerView;
        this.divider = divider;
        this.bottomSheetIcon = bottomSheetIcon;
        this.keyCurrency = keyCurrency;
        this.categoryButton = categoryButton;
        this.toolbar = toolbar;
        this.dayButton = dayButton;
        this.toolbarLayout = toolbarLayout;
        this.toolbarTitle = toolbarTitle;
        // These two are not part of the positional list. findViewById searches the whole tree
        // under root once, here, so each field holds the view that carries that id at
        // construction.
        this.bottomSheetLayout = root.findViewById(com.telretec.triple.R.id.bottomSheetLayout);
        this.completeEditButton = root.findViewById(com.telretec.triple.R.id.completeEditButton);
    }

    /**
     * The setter types line up with the fields above: HeaderAdapter, ExpenseListAdapter,
     * DecimalFormat and TripExpensesViewModel, in that order.
     */
    public abstract void setItem(@Nullable HeaderAdapter item);

    public abstract void setViewModel(@Nullable ExpenseListAdapter viewModel);

    public abstract void setFormat(@Nullable DecimalFormat format);

    public abstract void setPresenter(@Nullable TripExpensesViewModel presenter);

    @NonNull
    public static AppBarListBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default binding component; the cast
        // holds only if the layout's binding class extends this one.
        return (AppBarListBinding2) ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.activity_trip_expenses, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
