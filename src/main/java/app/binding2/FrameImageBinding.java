/*
 * Abstract binding for a frame that holds an image, a title and a subtitle. It keeps three
 * variables for subclasses: a curation listener, a badge count and a section entry UI model.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.servicemain.SectionEntryUiModel;

public abstract class FrameImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  protected PostCurationListener coupon;

  /**
   * A boxed Integer, so it can hold null as well as any count, unlike a primitive int.
   */
  protected Integer badgeCount;

  protected SectionEntryUiModel slot;

  protected FrameImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, ImageView image, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }
}
