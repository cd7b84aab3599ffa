/*
 * Binds a scrolling layout whose root is a ConstraintLayout, exposing typed fields for its content
 * container, scroll view, footer container, action button and bottom bar. Both inflate overloads
 * build the tree from ResourceIdTable.scroll_content and pass it to bind, which either returns a
 * binding with every field set or throws naming the first view it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di2.ResourceIdTable;
import app.di2.ViewIds;

public final class ScrollContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ScrollContentBinding(@NonNull ConstraintLayout root,
                                 @NonNull LinearLayout contentContainer, @NonNull NestedScrollView scrollView,
                                 @NonNull LinearLayout footerContainer, @NonNull Button actionButton,
                                 @NonNull LinearLayout bottomBar) {
        this.root = root;
        this.actionButton = actionButton;
        this.bottomBar = bottomBar;
        this.contentContainer = contentContainer;
        this.footerContainer = footerContainer;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build layout params for the root, and
        // attaching is always false here; the addView below attaches on request, and the inflater
        // returns the inflated root rather than the parent.
        View root = inflater.inflate(ResourceIdTable.scroll_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollContentBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and the nested checks stop at the first null, so on
        // failure id still holds the ID that was not found.
        int id = ViewIds.contentContainer;
        LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
        if (contentContainer != null) {
            id = ViewIds.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView != null) {
                id = ViewIds.footerContainer;
                LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
                if (footerContainer != null) {
                    id = ViewIds.actionButton;
                    Button actionButton = ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        id = ViewIds.bottomBar;
                        LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
                        if (bottomBar != null) {
                            // Reached only when all five children exist; rootView must itself be a
                            // ConstraintLayout or this cast throws ClassCastException.
                            return new ScrollContentBinding(
                                    (ConstraintLayout) rootView,
                                    contentContainer,
                                    scrollView,
                                    footerContainer,
                                    actionButton,
                                    bottomBar
                            );
                        }
                    }
                }
            }
        }
        // Turns the failing ID into its resource name for the message; for example, a layout that
        // has contentContainer but no scroll view fails here naming ViewIds.scrollView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
