/*
 * Holds typed references to a coordinator-layout screen with a title, a toolbar and two buttons,
 * using view binding without data binding expressions. inflate loads the layout and hands it to
 * bind. bind looks up each required child by id and builds the binding only when all four are
 * found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.di2.ResourceIdTable;
import app.di2.ViewIds;

public final class ReviewTabBinding implements ViewBinding {

    /**
     * Holds the same object as rootView, and getRoot returns this field.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Toolbar toolbarView;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    private ReviewTabBinding(@NonNull CoordinatorLayout root, @NonNull CoordinatorLayout rootView,
        @NonNull TextView titleView, @NonNull Toolbar toolbarView, @NonNull Button leftButton,
        @NonNull Button rightButton) {
        this.root = root;
        this.rootView = rootView;
        this.titleView = titleView;
        this.toolbarView = toolbarView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReviewTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReviewTabBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and added afterwards, so bind receives the layout
        // root itself rather than the parent that inflate would otherwise return. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(ResourceIdTable.review_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewTabBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the given root is not a CoordinatorLayout.
        CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;
        // id always holds the id of the last lookup, so when a lookup fails the message names the
        // first missing view. For example, a found title but no toolbar leaves the toolbar id for
        // the message.
        int id = ViewIds.title_text;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = ViewIds.toolbar;
            Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarView != null) {
                id = ViewIds.left_button;
                Button leftButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (leftButton != null) {
                    id = ViewIds.right_button;
                    Button rightButton = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (rightButton != null) {
                        return new ReviewTabBinding(rootView2, rootView2, titleView, toolbarView, leftButton, rightButton);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
