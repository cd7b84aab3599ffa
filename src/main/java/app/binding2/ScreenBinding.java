/*
 * Abstract data-binding class for the screen layout. It exposes every view with an id as a public
 * final field, three of them as nested ListItemBinding2 tab bars, and keeps two protected
 * variables, an ObservableBoolean and a SearchPoiUiModel, for the concrete subclass to bind. The
 * static inflate methods inflate the screen layout through ViewDataBinding and cast the result, so
 * callers get an instance without naming the subclass. The constructor only stores references and
 * binds nothing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.view.widget.ClearableEditText;
import com.telretec.triple.view.widget.recyclerview.PaginatedLoadRecyclerView;

import app.di2.AppResources.ResourceIdTable;
import poisearch.SearchPoiUiModel;

public abstract class ScreenBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView toolbarIcon;

    @NonNull
    public final View toolbarDivider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ClearableEditText searchField;

    @NonNull
    public final View searchDivider;

    /**
     * The three tab bars are nested bindings of included layouts, so their views sit one level
     * down, inside the ListItemBinding2 objects.
     */
    @NonNull
    public final ListItemBinding2 firstTabBar;

    @NonNull
    public final ListItemBinding2 secondTabBar;

    @NonNull
    public final ListItemBinding2 thirdTabBar;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final PaginatedLoadRecyclerView mainList;

    @NonNull
    public final RecyclerView topList;

    @NonNull
    public final RecyclerView bottomList;

    @NonNull
    public final ImageView footerIcon;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final PaginatedLoadRecyclerView secondaryList;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final RecyclerView cardList;

    @NonNull
    public final View cardDivider;

    @NonNull
    public final ImageButton cardButton;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final View bottomDivider;

    /**
     * Both variables are protected and unset here; the concrete subclass stores and reads them.
     */
    protected ObservableBoolean viewModel;

    protected SearchPoiUiModel listener;

    /**
     * Every reference is stored as given. Many share a type (View, ImageView, ConstraintLayout,
     * RecyclerView, ListItemBinding2), so arguments passed out of order would compile yet wire the
     * wrong views.
     */
    protected ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, ImageView toolbarIcon, View toolbarDivider, TextView titleText,
        ImageView backIcon, CoordinatorLayout coordinatorLayout, ClearableEditText searchField,
        View searchDivider, ListItemBinding2 firstTabBar, ListItemBinding2 secondTabBar,
        ListItemBinding2 thirdTabBar, Button actionButton, ConstraintLayout headerLayout,
        ImageView headerIcon, TextView headerText, FragmentContainerView fragmentContainer,
        ImageButton backButton, PaginatedLoadRecyclerView mainList, RecyclerView topList,
        RecyclerView bottomList, ImageView footerIcon, ConstraintLayout footerLayout,
        PaginatedLoadRecyclerView secondaryList, CardView cardView, ConstraintLayout cardLayout,
        RecyclerView cardList, View cardDivider, ImageButton cardButton,
        ConstraintLayout bottomLayout, TextView bottomText, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.toolbarIcon = toolbarIcon;
        this.toolbarDivider = toolbarDivider;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.coordinatorLayout = coordinatorLayout;
        this.searchField = searchField;
        this.searchDivider = searchDivider;
        this.firstTabBar = firstTabBar;
        this.secondTabBar = secondTabBar;
        this.thirdTabBar = thirdTabBar;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.headerIcon = headerIcon;
        this.headerText = headerText;
        this.fragmentContainer = fragmentContainer;
        this.backButton = backButton;
        this.mainList = mainList;
        this.topList = topList;
        this.bottomList = bottomList;
        this.footerIcon = footerIcon;
        this.footerLayout = footerLayout;
        this.secondaryList = secondaryList;
        this.cardView = cardView;
        this.cardLayout = cardLayout;
        this.cardList = cardList;
        this.cardDivider = cardDivider;
        this.cardButton = cardButton;
        this.bottomLayout = bottomLayout;
        this.bottomText = bottomText;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent registered on DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScreenBinding inflate(@NonNull LayoutInflater inflater,
        Object _bindingComponent) {
        // Inflates the screen layout with no parent and without attaching, so the caller must add
        // getRoot() to a parent itself. The cast relies on the data binding library producing a
        // ScreenBinding subclass for that layout; otherwise it throws ClassCastException.
        return ((ScreenBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.screen, null, false, _bindingComponent));
    }
}
