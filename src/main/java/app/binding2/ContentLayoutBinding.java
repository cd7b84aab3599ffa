/*
 * Declares the views and variables of a data-bound screen layout with an app bar, collapsing
 * toolbar, three lists, swipe refresh and shimmer placeholder, and inflates that layout. Being
 * abstract, it holds no binding logic itself. inflate asks the data binding library for the
 * concrete binding of the layout named by ResourceIdTable.activity_community, and that binding
 * supplies every view through the protected constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.di2.ResourceIdTable;
import app.feature.date.TagFilterListener;
import app.feature.profile.CommunityFilterUiModel;
import app.ui.reply.UserAdapter;

public abstract class ContentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    /**
     * emptyState is the binding of a nested layout, not a plain view, so its own views are reached
     * through it.
     */
    @NonNull
    public final FrameTwoLinearBinding emptyState;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final RecyclerView mainList;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final RecyclerView tertiaryList;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView countryCategoryTitle;
    /**
     * These three variables are kept for the concrete binding; this class only declares them.
     */
    protected CommunityFilterUiModel presenter;
    protected TagFilterListener viewModel;
    protected UserAdapter listener;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the concrete binding will
     * register. The views arrive already resolved from the inflated layout.
     */
    protected ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppBarLayout appBar, TextView titleView, ImageView iconView,
                                TextView subtitleView, FrameTwoLinearBinding emptyState,
                                      View divider, FrameLayout contentFrame,
                                      ShimmerFrameLayout shimmerLayout, RecyclerView mainList,
                                      View bottomDivider, ImageButton backButton,
                                      RecyclerView secondaryList, ImageButton menuButton,
                                      SwipeRefreshLayout refreshLayout, Toolbar toolbar,
                                      CollapsingToolbarLayout collapsingToolbar, RecyclerView tertiaryList,
                                      ImageButton closeButton, TextView countryCategoryTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.emptyState = emptyState;
        this.divider = divider;
        this.contentFrame = contentFrame;
        this.shimmerLayout = shimmerLayout;
        this.mainList = mainList;
        this.bottomDivider = bottomDivider;
        this.backButton = backButton;
        this.secondaryList = secondaryList;
        this.menuButton = menuButton;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.tertiaryList = tertiaryList;
        this.closeButton = closeButton;
        this.countryCategoryTitle = countryCategoryTitle;
    }

    @NonNull
    public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToParent false, so the caller must add getRoot() to a
        // view hierarchy itself.
        return ViewDataBinding.<ContentLayoutBinding>inflateInternal(inflater, ResourceIdTable.activity_community, null, false, component);
    }
}
