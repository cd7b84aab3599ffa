/*
 * View binding for a frame layout holding two linear layouts and a title text. bind checks the
 * three children in a fixed order and either returns a binding holding all of them or throws, so
 * every public field is non-null once an instance exists.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di2.ViewIds;

public final class FrameTwoLinearBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final TextView titleText;

    private FrameTwoLinearBinding(
        @NonNull FrameLayout rootView,
        @NonNull LinearLayout firstLayout,
        @NonNull LinearLayout secondLayout,
        @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameTwoLinearBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Lookups run in the order first container, second container, message text; the first one
        // missing is reported, and later ones are never tried.
        missingId: {
            id = ViewIds.firstContainer;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = ViewIds.secondContainer;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = ViewIds.messageText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must itself be a FrameLayout; otherwise this cast throws ClassCastException
            // even after all three children were found.
            return new FrameTwoLinearBinding((FrameLayout) rootView, firstLayout, secondLayout,
                    titleText);
        }
        // getResourceName turns the failed id into its resource name for the message; an id with
        // no such resource would make this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
