/*
 * Holds the views of the search screen layout so callers can use them directly. inflate builds the
 * view tree from the layout resource and hands its root to bind, which looks up fourteen required
 * child views by id and passes them, with the root, to the private constructor. A lookup that
 * returns null stops binding with a NullPointerException naming the missing id, so a binding that
 * is returned has every field set. The root itself must be a CoordinatorLayout, since bind casts
 * it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.di2.AppResources;

import com.telretec.triple.view.widget.ClearableEditText;
import com.telretec.triple.view.widget.LoadingIconView;

public final class SearchScreenBinding implements ViewBinding {

    /**
     * Exposed to callers only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LoadingIconView loadingIcon;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final ClearableEditText searchInput;

    @NonNull
    public final TextView countView;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Toolbar toolbar;

    private SearchScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView iconView,
            @NonNull TextView titleView, @NonNull FragmentContainerView fragmentContainer,
            @NonNull ImageButton menuButton, @NonNull TextView subtitleView,
            @NonNull FrameLayout contentFrame, @NonNull LoadingIconView loadingIcon,
            @NonNull TextView emptyView, @NonNull FrameLayout overlayFrame,
            @NonNull ClearableEditText searchInput, @NonNull TextView countView,
            @NonNull LinearLayout bottomBar, @NonNull Button actionButton,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.fragmentContainer = fragmentContainer;
        this.menuButton = menuButton;
        this.subtitleView = subtitleView;
        this.contentFrame = contentFrame;
        this.loadingIcon = loadingIcon;
        this.emptyView = emptyView;
        this.overlayFrame = overlayFrame;
        this.searchInput = searchInput;
        this.countView = countView;
        this.bottomBar = bottomBar;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same CoordinatorLayout that was passed to bind.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root gets no layout params from a parent, and the
        // caller has to add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, but a non-null parent still supplies layout params;
        // attaching happens by hand below, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(AppResources.ResourceIdTable.searchScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchScreenBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // id is reassigned before each lookup, so after a break it still holds the id that was
        // being searched. The lookups run in the same order as the constructor's parameters.
        missingId: {
            id = AppResources.ViewIds.iconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.titleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fragmentContainer;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.menuButton;
            ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.subtitleView;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.contentFrame;
            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = AppResources.ViewIds.loadingIcon;
            LoadingIconView loadingIcon = (LoadingIconView) ViewBindings.findChildViewById(rootView, id);
            if (loadingIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.emptyView;
            TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.overlayFrame;
            FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }

            id = AppResources.ViewIds.searchInput;
            ClearableEditText searchInput = (ClearableEditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = AppResources.ViewIds.countView;
            TextView countView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.bottomBar;
            LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            // This field is looked up under the searchActionButton id, not under an id named
            // actionButton.
            id = AppResources.ViewIds.searchActionButton;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a CoordinatorLayout.
            return new SearchScreenBinding((CoordinatorLayout) rootView, iconView, titleView,
                    fragmentContainer, menuButton, subtitleView, contentFrame, loadingIcon,
                    emptyView, overlayFrame, searchInput, countView, bottomBar, actionButton,
                    toolbar);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
