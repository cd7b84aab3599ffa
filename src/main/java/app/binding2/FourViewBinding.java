/*
 * View binding for a layout whose root is a LinearLayout with three required child views. bind
 * looks each child up by id and either builds the binding or throws, and getRoot returns the root
 * it was given.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.di2.AppResources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FourViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    // first_view
    @NonNull
    public final View firstView;

    // second_view
    @NonNull
    public final View secondView;

    // third_view
    @NonNull
    public final View thirdView;

    private FourViewBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull View firstView,
        @NonNull View secondView,
        @NonNull View thirdView
    ) {
        this.rootLayout = rootLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FourViewBinding bind(@NonNull View view) {
        // resourceId holds the last id looked up, so when a lookup fails the exception message
        // names the first view not found, and the later lookups are skipped.
        int resourceId = ViewIds.first_view;
        final View firstView = ViewBindings.findChildViewById(view, resourceId);
        if (firstView != null) {
            resourceId = ViewIds.second_view;
            final View secondView = ViewBindings.findChildViewById(view, resourceId);
            if (secondView != null) {
                resourceId = ViewIds.third_view;
                final View thirdView = ViewBindings.findChildViewById(view, resourceId);
                if (thirdView != null) {
                    // The root itself is cast, so a view that is not a LinearLayout throws
                    // ClassCastException even when all three children exist.
                    return new FourViewBinding((LinearLayout) view, firstView, secondView, thirdView);
                }
            }
        }

        // the id of the first view that could not be found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }
}
