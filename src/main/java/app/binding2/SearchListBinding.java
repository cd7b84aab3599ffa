/*
 * Abstract data-binding base for the activity_search_airport layout: a toolbar, a title, a search
 * container with a ClearableEditText, a result RecyclerView, an empty-state text and a divider.
 * Subclasses supply the seven views, and one FlightMessageState field is held for them.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telretec.triple.view.widget.ClearableEditText;

import app.di2.ResourceIdTable;
import app.flight.FlightMessageState;

public abstract class SearchListBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout searchContainer;

    @NonNull
    public final ClearableEditText searchInput;

    @NonNull
    public final View divider;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView resultRecycler;

    protected FlightMessageState listModel;

    protected SearchListBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        TextView titleText,
        LinearLayout searchContainer,
        ClearableEditText searchInput,
        RecyclerView resultRecycler,
        TextView emptyText,
        Toolbar toolbar,
        View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.searchContainer = searchContainer;
        this.searchInput = searchInput;
        this.resultRecycler = resultRecycler;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, which is null unless one was registered app-wide.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchListBinding inflate(
        @NonNull LayoutInflater inflater,
        Object component
    ) {
        // Passes no parent and does not attach, so the root is returned detached and the caller
        // must add it to a view hierarchy.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdTable.activity_search_airport, null, false,
                component);
    }
}
