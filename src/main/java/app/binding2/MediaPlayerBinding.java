/*
 * View binding for a media player layout: it inflates the layout or wraps an existing root, finds
 * five child views by id and exposes them as fields. inflate always ends in bind, which either
 * returns a complete binding or throws, naming the first view it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.telretec.triple.R;

public final class MediaPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View overlayView;

  private MediaPlayerBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView photoView,
      @NonNull ImageButton actionButton, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull View overlayView) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.actionButton = actionButton;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout parameters still apply, then adds the view
    // only when asked; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a missing view the break leaves id naming that
    // view; the checks run in declaration order and stop at the first gap.
    missingId: {
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws.
      return new MediaPlayerBinding((RelativeLayout) rootView, photoView, actionButton, playerView,
          progressBar, overlayView);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
