/*
 * Abstract base for a collapsing-toolbar screen. It holds view references, three nested bindings
 * for included layouts, and slots for an event handler and a planning UI model. A concrete
 * subclass fills the fields through the protected constructor, and callers get an instance from
 * inflate without a parent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

import app.feature.title.PlanEventHandler;
import app.feature.selection.PlanningUiModel;
import res.Layouts;

public abstract class ContentBinding3 extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final ImageView image;
    /**
     * placeholder, bottomBar and infoPanel are bindings of included layouts rather than views, so
     * their inner views are reached through those objects.
     */
    @NonNull
    public final ItemDetailBaseBinding placeholder;
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final ListPagerBinding bottomBar;
    @NonNull
    public final TextView title;
    @NonNull
    public final TripDetailHeaderBinding infoPanel;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final OrientationAwareRecyclerView list;
/**
 * Neither itemPresenter nor viewModel is assigned in this class; both stay null until a subclass
 * sets them.
 */
protected PlanEventHandler itemPresenter;
    protected PlanningUiModel viewModel;

/**
 * The parameter order differs from the field order, so a subclass must follow this order. The two
 * LinearLayout parameters, footer and emptyView, would swap without any type error.
 */
protected ContentBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, CoordinatorLayout coordinator, TextView title, ItemDetailBaseBinding placeholder, FragmentContainerView fragmentContainer, ConstraintLayout constraintRoot, ImageView image, ListPagerBinding bottomBar, LinearLayout footer, OrientationAwareRecyclerView list, LinearLayout emptyView, TripDetailHeaderBinding infoPanel, CollapsingToolbarLayout collapsingToolbar    ) {
    super(_bindingComponent, _root, _localFieldCount );
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.title = title;
        this.placeholder = placeholder;
        this.fragmentContainer = fragmentContainer;
        this.constraintRoot = constraintRoot;
        this.image = image;
        this.bottomBar = bottomBar;
        this.footer = footer;
        this.list = list;
        this.emptyView = emptyView;
        this.infoPanel = infoPanel;
        this.collapsingToolbar = collapsingToolbar;
        }

@NonNull
public static ContentBinding3 inflate(@NonNull LayoutInflater inflater){
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
}
    @Deprecated
    @NonNull
public static ContentBinding3 inflate(@NonNull LayoutInflater inflater, Object _bindingComponent){
        // The parent is null and attachToRoot is false, so the returned root is detached, and
        // layout attributes on the layout's root element are not applied until it is added to a
        // container.
        return (ContentBinding3) ViewDataBinding.inflateInternal(inflater, Layouts.content_3, null, false, _bindingComponent);}

}
