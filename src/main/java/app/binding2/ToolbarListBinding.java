/*
 * Abstract binding for a screen layout. It holds an app bar, a toolbar with a title TextView, two
 * ImageViews, a pull-to-refresh layout, two RecyclerViews and an included empty-state binding,
 * plus four protected variables. The static inflate methods create the layout through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ToolbarListBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final ImageView backgroundImage;
    /**
     * The empty view is the binding of an included layout, not a plain view.
     */
    @NonNull
    public final ContainerPairBinding emptyView;
    @NonNull
    public final RecyclerView contentList;
    @NonNull
    public final ImageView scrollTopButton;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RecyclerView sideList;
    protected app.feature.profile.CommunityFilterUiModel homeViewModel;
    protected app.reply.RoomListState searchViewModel;
    protected app.feature.date.TagFilterListener listViewModel;
    protected app.ui.reply.UserAdapter filterViewModel;

    protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , ImageView backgroundImage
        , ContainerPairBinding emptyView
        , RecyclerView contentList
        , ImageView scrollTopButton
        , SwipeRefreshLayout refreshLayout
        , TextView titleText
        , Toolbar toolbar
        , RecyclerView sideList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.backgroundImage = backgroundImage;
        this.emptyView = emptyView;
        this.contentList = contentList;
        this.scrollTopButton = scrollTopButton;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.sideList = sideList;
    }

    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which is null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToParent false, so the caller receives a detached root
        // and must add it to a hierarchy. The cast fails if that layout resource does not bind to
        // this class.
        return ((ToolbarListBinding)ViewDataBinding.inflateInternal(inflater, app.di2.ResourceIdTable.resourceIdLowerR, null, false, component));
    }

}
