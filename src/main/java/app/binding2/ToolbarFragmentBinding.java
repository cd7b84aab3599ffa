/*
 * Abstract data-binding base for the activity_maps layout: an app bar with a toolbar, back and
 * action buttons, title, subtitle and counter texts, a fragment container, an empty-state
 * container, a ScrollToCenterWhenClickRecyclerView and an included PagerContainerBinding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

import app.di2.ResourceIdTable;

public abstract class ToolbarFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final RelativeLayout emptyContainer;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * A nested binding for an included layout rather than a view; reach its views through its own
     * fields and its root through its getRoot.
     */
    @NonNull
    public final PagerContainerBinding toolbarBinding;

    @NonNull
    public final ScrollToCenterWhenClickRecyclerView recyclerView;

    protected ToolbarFragmentBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        AppBarLayout appBar,
        PagerContainerBinding toolbarBinding,
        TextView titleText,
        RelativeLayout emptyContainer,
        TextView subtitleText,
        Button actionButton,
        FragmentContainerView fragmentContainer,
        ImageButton backButton,
        ScrollToCenterWhenClickRecyclerView recyclerView,
        TextView counterText,
        Toolbar toolbar
    ) {
        // Parameters arrive in a different order from the field declarations; title, subtitle and
        // counter are all TextView, so swapping two of them still compiles.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.toolbarBinding = toolbarBinding;
        this.titleText = titleText;
        this.emptyContainer = emptyContainer;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.fragmentContainer = fragmentContainer;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.counterText = counterText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolbarFragmentBinding inflate(
        @NonNull LayoutInflater inflater,
        Object component
    ) {
        // Inflated detached with no parent; the caller must attach the root itself.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdTable.activity_maps, null, false,
                component);
    }
}
