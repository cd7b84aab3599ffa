/*
 * Abstract data-binding holder for a layout with a title, thumbnail, bookmark icon, more button
 * and subtitle under a ConstraintLayout root. The constructor stores these six views as a subclass
 * passes them in. Three protected fields hold the bound presenter, view model and header index for
 * subclasses to read.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.clip.ui.ClipResourceUiModel;

public abstract class ClipDetailBinding5 extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView bookmarkIcon;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final TextView subtitle;

  protected ClipResourceUiModel mClipPresenter;

  protected com.telretec.triple.feature.clip.detail.ClipDetailViewModel mClipModel;

  /**
   * A boxed Integer, so it stays null until a header index is bound.
   */
  protected Integer mHeaderIndex;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, which uses it to size its table of
   * observed fields.
   */
  protected ClipDetailBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView title, ImageView thumbnail, ImageView bookmarkIcon,
      ImageButton moreButton, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.title = title;
    this.thumbnail = thumbnail;
    this.bookmarkIcon = bookmarkIcon;
    this.moreButton = moreButton;
    this.subtitle = subtitle;
  }

}
