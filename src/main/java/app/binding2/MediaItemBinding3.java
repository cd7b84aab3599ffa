/*
 * Abstract base holding the bindable variables of a media item layout: a media handler and a list
 * of media, plus a square image view and a media3 PlayerView. A subclass maps the views, passes
 * both views and its observable slot count to this constructor, then uses the protected fields in
 * its own binding logic.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.media3.ui.PlayerView;

import app.feature.image.MediaHandler;
import com.telretec.base.view.widget.SquareMediaImageView;
import com.telretec.triple.api.model.response.image.Media;

import java.util.List;

public abstract class MediaItemBinding3 extends androidx.databinding.ViewDataBinding {

  @Bindable
  protected MediaHandler playerState;

  @Bindable
  protected List<Media> mediaList;

  @NonNull
  public final SquareMediaImageView imageView;

  @NonNull
  public final PlayerView playerView;

  protected MediaItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, SquareMediaImageView imageView, PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.playerView = playerView;
  }
}
