/*
 * Declares the views of the search map screen as public final fields, which a subclass fills
 * through one long constructor, so callers reach every view without lookups. Both inflate
 * overloads end in ActivitySearchPoiMapBindingImpl, which finds each view by id in the inflated
 * tree and passes the views here in declaration order. The last four fields are bindings of
 * included layouts rather than raw views, so their inner views are reached through those bindings.
 * This class adds no variables and no binding logic of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.R;
import com.telretec.triple.view.widget.ClearableEditText;

import app.binding2.ListItemBinding2;

/**
 * Binding of the search-POI map screen (activity_search_poi_map): the map with its buttons, the
 * search bar and the bottom sheet with the quick-search, preset, result and selected-item lists.
 * The three tab bars and the empty view are included empty-state layouts.
 */
public abstract class ActivitySearchPoiMapBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CardView searchToolBar;

    @NonNull
    public final View editTextBackground;

    /**
     * The field is typed as ClearableEditText, so the subclass casts the looked-up view to that
     * widget. A different widget under this id fails the cast during construction.
     */
    @NonNull
    public final ClearableEditText editText;

    @NonNull
    public final View clearButton;

    @NonNull
    public final View searchButton;

    @NonNull
    public final ImageButton backButton;

    /**
     * Holds the container of the map fragment; the subclass looks it up under a different id than
     * this field's name.
     */
    @NonNull
    public final FragmentContainerView mapFragment;

    @NonNull
    public final View touchOverlay;

    @NonNull
    public final View cameraRangeInfo;

    @NonNull
    public final View mapButton;

    @NonNull
    public final View findAgainButton;

    @NonNull
    public final View myLocationButton;

    @NonNull
    public final View showPlanButton;

    @NonNull
    public final ConstraintLayout searchLayout;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ImageView bottomSheetIcon;

    @NonNull
    public final RecyclerView quickSearchRecyclerView;

    @NonNull
    public final RecyclerView categoryTabRecyclerView;

    @NonNull
    public final RecyclerView presetTabRecyclerView;

    @NonNull
    public final RecyclerView presetPoiRecyclerView;

    @NonNull
    public final RecyclerView searchResultRecyclerView;

    @NonNull
    public final View selectedItemContainer;

    @NonNull
    public final View selectedItemShadow;

    @NonNull
    public final RecyclerView selectedItemRecyclerView;

    @NonNull
    public final View submitButton;

    /**
     * Each tab bar, like the empty view, is a ListItemBinding2 produced by bind on the included
     * root view.
     */
    @NonNull
    public final ListItemBinding2 firstTabBar;

    @NonNull
    public final ListItemBinding2 secondTabBar;

    @NonNull
    public final ListItemBinding2 thirdTabBar;

    @NonNull
    public final ListItemBinding2 emptyView;

    /**
     * The parameters arrive in the same order as the fields, and each one is assigned once. Adding
     * a view means adding a parameter here and an argument at the same position in the subclass.
     */
    protected ActivitySearchPoiMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, CardView searchToolBar, View editTextBackground,
        ClearableEditText editText, View clearButton, View searchButton, ImageButton backButton,
        FragmentContainerView mapFragment, View touchOverlay, View cameraRangeInfo,
        View mapButton, View findAgainButton, View myLocationButton, View showPlanButton,
        ConstraintLayout searchLayout, ConstraintLayout cardLayout, ConstraintLayout footerLayout,
        ImageView bottomSheetIcon, RecyclerView quickSearchRecyclerView,
        RecyclerView categoryTabRecyclerView, RecyclerView presetTabRecyclerView,
        RecyclerView presetPoiRecyclerView, RecyclerView searchResultRecyclerView,
        View selectedItemContainer, View selectedItemShadow, RecyclerView selectedItemRecyclerView,
        View submitButton, ListItemBinding2 firstTabBar, ListItemBinding2 secondTabBar,
        ListItemBinding2 thirdTabBar, ListItemBinding2 emptyView) {
        // _localFieldCount is passed straight to the base class; the only subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.searchToolBar = searchToolBar;
        this.editTextBackground = editTextBackground;
        this.editText = editText;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.backButton = backButton;
        this.mapFragment = mapFragment;
        this.touchOverlay = touchOverlay;
        this.cameraRangeInfo = cameraRangeInfo;
        this.mapButton = mapButton;
        this.findAgainButton = findAgainButton;
        this.myLocationButton = myLocationButton;
        this.showPlanButton = showPlanButton;
        this.searchLayout = searchLayout;
        this.cardLayout = cardLayout;
        this.footerLayout = footerLayout;
        this.bottomSheetIcon = bottomSheetIcon;
        this.quickSearchRecyclerView = quickSearchRecyclerView;
        this.categoryTabRecyclerView = categoryTabRecyclerView;
        this.presetTabRecyclerView = presetTabRecyclerView;
        this.presetPoiRecyclerView = presetPoiRecyclerView;
        this.searchResultRecyclerView = searchResultRecyclerView;
        this.selectedItemContainer = selectedItemContainer;
        this.selectedItemShadow = selectedItemShadow;
        this.selectedItemRecyclerView = selectedItemRecyclerView;
        this.submitButton = submitButton;
        this.firstTabBar = firstTabBar;
        this.secondTabBar = secondTabBar;
        this.thirdTabBar = thirdTabBar;
        this.emptyView = emptyView;
    }

    @NonNull
    public static ActivitySearchPoiMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes whatever component DataBindingUtil currently holds as the default.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * _bindingComponent is cast to DataBindingComponent, so null passes but an object of another
     * type throws a ClassCastException. The layout is inflated with no parent, so the root gets no
     * layout params from its XML until it is added to a container.
     */
    @NonNull
    public static ActivitySearchPoiMapBinding inflate(@NonNull LayoutInflater inflater,
        Object _bindingComponent) {
        // The layout's own binding class (the mapper's entry) has other fields; this screen binds its views by id.
        return new ActivitySearchPoiMapBindingImpl((androidx.databinding.DataBindingComponent) _bindingComponent, inflater.inflate(R.layout.activity_search_poi_map, null, false));
    }
}
