/*
 * Abstract binding for the itinerary item form screen that holds nine non-null views, from the app
 * bar and back button down to the rating bar and list, plus one protected view-model variable. Its
 * static inflate methods build the binding from the layout through the data-binding runtime; the
 * constructor only stores the views it is given.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.feature.itinerary.ItineraryItemFormViewModel;

import res.Layouts;

public abstract class ItineraryListBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final View overlay;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Starts null; only subclasses can read or assign it.
     */
    protected ItineraryItemFormViewModel itineraryAdapter;

    /**
     * localFieldCount goes to ViewDataBinding and sizes how many observables the binding may
     * track; the views arrive already found in the inflated layout.
     */
    protected ItineraryListBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, ImageButton backButton, TextView titleText, View divider, EditText searchInput, View overlay, RatingBar ratingBar, ConstraintLayout contentLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.divider = divider;
        this.searchInput = searchInput;
        this.overlay = overlay;
        this.ratingBar = ratingBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ItineraryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItineraryListBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates the item form layout with no parent and without attaching, so the caller must
        // add the root view itself.
        return (ItineraryListBinding)ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.activity_itinerary_item_form, null, false, component);
    }
}
