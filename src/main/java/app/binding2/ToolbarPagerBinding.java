/*
 * Gives typed access to the views of a toolbar-and-pager layout through a plain view binding, with
 * no variables, dirty flags or rebinding. inflate creates the layout and hands its root to bind.
 * bind looks up each of the fourteen child views by id and either builds the instance or throws,
 * naming the first id it could not find. The instance only holds references, and getRoot returns
 * the CoordinatorLayout at the top of the layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telretec.triple.view.widget.UserProfileImageView;
import com.telretec.triple.view.widget.pager.LazyViewPager;

import app.di2.LayoutIds;
import app.di2.ViewIds;

/**
 * As a ViewBinding, callers that only need the root can use this through getRoot alone.
 */
public final class ToolbarPagerBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Reached only through getRoot, which returns it typed as CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView actionView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final UserProfileImageView profileImage;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView pageLabel;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LazyViewPager viewPager;

    /**
     * Private, so every instance comes from bind, which has already checked each view for null.
     */
    private ToolbarPagerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull TextView titleView, @NonNull ConstraintLayout headerLayout,
            @NonNull TextView subtitleView, @NonNull TextView countView,
            @NonNull TextView actionView, @NonNull ImageButton backButton,
            @NonNull UserProfileImageView profileImage, @NonNull LinearLayout tabContainer,
            @NonNull TabLayout tabLayout, @NonNull TextView pageLabel, @NonNull Toolbar toolbar,
            @NonNull ImageView iconView, @NonNull LazyViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.actionView = actionView;
        this.backButton = backButton;
        this.profileImage = profileImage;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.pageLabel = pageLabel;
        this.toolbar = toolbar;
        this.iconView = iconView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // This is the same object bind cast from its argument.
        return rootView;
    }

    @NonNull
    public static ToolbarPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds the root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarPagerBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // This always inflates with attach false and adds the view afterwards, so root is the
        // inflated layout itself, not the parent. parent must be non-null when attachToParent is
        // true, or addView throws.
        View root = inflater.inflate(LayoutIds.toolbarPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the root either way, so attached and unattached results are checked the
        // same way.
        return bind(root);
    }

    @NonNull
    public static ToolbarPagerBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name below.
        int id;
        // Labeled block: each failed lookup breaks out of it with id still holding the missing
        // view's id, and only a complete set reaches the return inside it.
        missingId: {
            id = ViewIds.appBar;
            // A null result means no matching child was found. A view of the wrong type instead
            // throws ClassCastException at the cast, before any null check.
            AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.titleView;
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.headerLayout;
            ConstraintLayout headerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.subtitleView;
            TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.countView;
            TextView countView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            id = ViewIds.actionView;
            TextView actionView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            id = ViewIds.backButton;
            ImageButton backButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // The order of lookups decides which id is reported when several are missing, because
            // the first absent one in this sequence ends the search.
            id = ViewIds.profileImage;
            UserProfileImageView profileImage = (UserProfileImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = ViewIds.tabContainer;
            LinearLayout tabContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = ViewIds.tabLayout;
            TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ViewIds.pageLabel;
            TextView pageLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pageLabel == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.iconView;
            ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // This is the last lookup; once it passes, every local holds a view.
            id = ViewIds.viewPager;
            LazyViewPager viewPager = (LazyViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a CoordinatorLayout. Any other type
            // throws ClassCastException here rather than the missing-view error.
            return new ToolbarPagerBinding((CoordinatorLayout) rootView, appBar, titleView,
                    headerLayout, subtitleView, countView, actionView, backButton, profileImage,
                    tabContainer, tabLayout, pageLabel, toolbar, iconView, viewPager);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message, and throws Resources.NotFoundException itself if the id has no
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout without, say, the tab layout fails here with that view's resource name in the
        // message, rather than later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
