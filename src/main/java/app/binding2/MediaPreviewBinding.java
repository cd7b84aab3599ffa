/*
 * Base binding for a media preview layout that pairs a square image view with a Media3 PlayerView
 * and keeps a media list and a MediaHandler as protected variables for a concrete subclass to
 * bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.telretec.base.view.widget.SquareMediaImageView;
import com.telretec.triple.api.model.response.image.Media;

import java.util.List;

import app.feature.image.MediaHandler;

public abstract class MediaPreviewBinding extends ViewDataBinding {


    @NonNull
    public final SquareMediaImageView imageView;

    @NonNull
    public final PlayerView playerView;

    protected List<Media> mediaList;

    protected MediaHandler presenter;

    /**
     * Stores both views as passed; localFieldCount goes unchanged to ViewDataBinding.
     */
    protected MediaPreviewBinding(Object bindingComponent, View root, int localFieldCount
        , SquareMediaImageView imageView, PlayerView playerView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.playerView = playerView;
    }
}
