/*
 * View binding for a layout rooted at a RelativeLayout that holds a zoomable photo view, a media
 * player view, a control button, a progress bar and a placeholder view. inflate builds the layout
 * and hands its root to bind. bind looks up each child by id and fails with the resource name of
 * the first missing id, so every field is non-null once construction succeeds.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;

import app.di2.ResourceIdTable;
import app.di2.ViewIds;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoPlayerBinding implements ViewBinding {

    @NonNull
    public final ImageButton controlButton;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    private final RelativeLayout rootView;


    private PhotoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView photoView,
        @NonNull ImageButton controlButton, @NonNull PlayerView playerView,
        @NonNull ProgressBar progressBar, @NonNull View placeholderView) {
        this.rootView = rootView;
        this.controlButton = controlButton;
        this.placeholderView = placeholderView;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoPlayerBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root rather than the
        // parent, then adds it by hand; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(ResourceIdTable.photo_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoPlayerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out of the block leaves id
        // naming the first view that was not found.
        missingId: {
            id = ViewIds.photoView;
            PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = ViewIds.controlButton;
            ImageButton controlButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (controlButton == null) {
                break missingId;
            }

            id = ViewIds.playerView;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.placeholderView;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }

            // The root itself must be a RelativeLayout, or this cast throws.
            return new PhotoPlayerBinding((RelativeLayout) rootView, photoView, controlButton,
                    playerView, progressBar, placeholderView);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
