/*
 * Abstract data-binding base for the trip home screen layout, which has a header, an app bar with
 * a collapsing toolbar, two recycler lists, a swipe refresh layout, texts and an overlay. The
 * constructor stores fifteen views passed in by a subclass and finds three trip buttons itself
 * under the root. A subclass implements the three setters that supply the view model, the selected
 * position and an observable position for binding.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telretec.triple.feature.triphome.TripHomeViewModel;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

public abstract class TripHomeBinding2 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ScrollToCenterWhenClickRecyclerView tabRecycler;
    @NonNull
    public final View topDivider;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final OrientationAwareRecyclerView itemRecycler;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView counterText;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final TextView emptyText;
    /**
     * Unlike the other views, these three are found under the root with findViewById in the
     * constructor, which returns null for an id that is absent from the hierarchy.
     */
    @NonNull
    public final View tripAddButton;
    @NonNull
    public final View tripPeriodButton;
    @NonNull
    public final View tripEditButton;
    /**
     * These values are held for the subclass's binding code; this class only declares them.
     */
    protected TripHomeViewModel viewModel;
    protected Integer selectedPosition;
    protected androidx.databinding.ObservableField<Integer> observablePosition;

    protected TripHomeBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout headerLayout, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, ConstraintLayout contentLayout, ScrollToCenterWhenClickRecyclerView tabRecycler, View topDivider, ConstraintLayout footerLayout, View bottomDivider, OrientationAwareRecyclerView itemRecycler, SwipeRefreshLayout refreshLayout, TextView titleText, TextView subtitleText, TextView counterText, FrameLayout overlayFrame, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLayout = contentLayout;
        this.tabRecycler = tabRecycler;
        this.topDivider = topDivider;
        this.footerLayout = footerLayout;
        this.bottomDivider = bottomDivider;
        this.itemRecycler = itemRecycler;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.counterText = counterText;
        this.overlayFrame = overlayFrame;
        this.emptyText = emptyText;
        // findViewById searches the root and its descendants and returns the first view with that
        // id, or null.
        this.tripAddButton = root.findViewById(com.telretec.triple.R.id.tripAddButton);
        this.tripPeriodButton = root.findViewById(com.telretec.triple.R.id.tripPeriodButton);
        this.tripEditButton = root.findViewById(com.telretec.triple.R.id.tripEditButton);
    }

    public abstract void setViewModel(@Nullable TripHomeViewModel viewModel);

    public abstract void setSelectedPosition(@Nullable Integer selectedPosition);

    /**
     * Unlike selectedPosition, an ObservableField can notify its observers of later value changes
     * by itself.
     */
    public abstract void setObservablePosition(@Nullable androidx.databinding.ObservableField<Integer> observablePosition);
}
