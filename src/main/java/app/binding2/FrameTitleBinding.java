/*
 * View binding that wraps an already inflated tree holding a title text and a content frame. bind
 * looks up each child by id and fails fast with the missing view's resource name. inflate adds the
 * layout into the given parent and then binds the parent itself, so getRoot returns that parent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di2.ResourceIdTable;
import app.di2.ViewIds;

public final class FrameTitleBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView titleText;

    private FrameTitleBinding(
        @NonNull View rootView,
        @NonNull TextView titleText,
        @NonNull FrameLayout contentFrame
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameTitleBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that failed;
        // the method returns only when both views are found.
        missingId: {
            id = ViewIds.labelText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            return new FrameTitleBinding(rootView, titleText, contentFrame);
        }
        // Example: if the label is found but the content frame is not, id is ViewIds.contentFrame
        // and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FrameTitleBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(ResourceIdTable.frame_title, parent);
        return bind(parent);
    }
}
