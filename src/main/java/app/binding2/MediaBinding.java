/*
 * Abstract base for a media layout binding. It keeps five views (an image, a container, a video
 * player view, a frame and a placeholder) as public final fields, and declares a media list and a
 * media handler as nullable variables for subclasses to store and bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretec.triple.api.model.response.image.Media;

import java.util.List;

import app.feature.image.MediaHandler;

public abstract class MediaBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Nullable
    protected List<Media> mediaList;
    @Nullable
    protected MediaHandler mediaModel;
    // views
    @NonNull
    public final com.telretec.base.view.widget.SquareMediaImageView image;
    @NonNull
    public final android.widget.LinearLayout mediaContainer;
    @NonNull
    public final androidx.media3.ui.PlayerView player;
    @NonNull
    public final com.telretec.base.view.widget.SquareMediaFrameLayout frame;
    @NonNull
    public final android.view.View placeholder;

    /**
     * The views arrive already located by the subclass; _localFieldCount goes to the base binding,
     * which sizes its table of observable slots from it.
     */
    protected MediaBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , com.telretec.base.view.widget.SquareMediaImageView image
        , android.widget.LinearLayout mediaContainer
        , androidx.media3.ui.PlayerView player
        , com.telretec.base.view.widget.SquareMediaFrameLayout frame
        , android.view.View placeholder
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.mediaContainer = mediaContainer;
        this.player = player;
        this.frame = frame;
        this.placeholder = placeholder;
    }

}
