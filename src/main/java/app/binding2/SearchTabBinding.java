/*
 * View binding for the search_tab layout, whose root is a CoordinatorLayout. It exposes eight
 * child views as final fields. inflate builds the layout and hands the root to bind. bind looks up
 * each required child by id and builds the binding only when all eight are found. The first
 * missing view ends the search and throws a NullPointerException that names that view's resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.di2.ResourceIdTable;
import app.di2.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.telretec.triple.view.widget.ClearableEditText;
import com.telretec.triple.view.widget.pager.LazyViewPager;

public final class SearchTabBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView imageSearch;
    @NonNull
    public final LazyViewPager viewPager;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ClearableEditText searchInput;
    @NonNull
    public final Toolbar toolbar;
    private SearchTabBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView imageBack, @NonNull FrameLayout container,
            @NonNull Button actionButton, @NonNull ImageView imageSearch, @NonNull LazyViewPager viewPager,
            @NonNull TabLayout tabLayout, @NonNull ClearableEditText searchInput, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.imageBack = imageBack;
        this.container = container;
        this.actionButton = actionButton;
        this.imageSearch = imageSearch;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static SearchTabBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against a container.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static SearchTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached, and then added by hand when attachToParent is
        // true. In that case parent must be non-null, or addView throws.
        View root = inflater.inflate(ResourceIdTable.search_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static SearchTabBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id. Breaking out of the labelled block then leaves
        // the id of the view that was not found for the error message.
        missingId: {
            id = ViewIds.imageBack;
            ImageView imageBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }
            id = ViewIds.container;
            FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = ViewIds.actionButton;
            Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = ViewIds.imageSearch;
            ImageView imageSearch = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageSearch == null) {
                break missingId;
            }
            id = ViewIds.viewPager;
            LazyViewPager viewPager = (LazyViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = ViewIds.tabLayout;
            TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = ViewIds.searchInput;
            ClearableEditText searchInput = (ClearableEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeeded. The cast requires the root view to be
            // a CoordinatorLayout.
            return new SearchTabBinding((CoordinatorLayout) rootView, imageBack, container,
                    actionButton, imageSearch, viewPager, tabLayout, searchInput,
                    toolbar);
        }
        // The id is turned into its resource name so the exception states which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
