/*
 * Abstract binding that holds references to eight views (date, icon, like, more, name, profile
 * image, subtitle and title) and two slots typed FeedItineraryItem and ContentListener. The
 * constructor only stores the views that a concrete subclass passes in, and that subclass supplies
 * all binding logic.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.RoundedStrokeImageView;
import travel.feed.listener.ContentListener;
import feed.FeedItineraryItem;

public abstract class ItemProfileBinding extends ViewDataBinding {

  /**
   * Protected so that a subclass can store and read it; it starts as null.
   */
  protected FeedItineraryItem viewData;

  protected ContentListener handler;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RoundedStrokeImageView profileImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  protected ItemProfileBinding(
      Object bindingComponent,
      View root,
      int localFieldCount,
      TextView dateText,
      ImageView iconImage,
      ImageView likeImage,
      ImageView moreImage,
      TextView nameText,
      RoundedStrokeImageView profileImage,
      TextView subtitleText,
      TextView titleText) {
    // The field count is forwarded so that the base class can reserve that many observable slots
    // for change tracking.
    super(bindingComponent, root, localFieldCount);
    this.dateText = dateText;
    this.iconImage = iconImage;
    this.likeImage = likeImage;
    this.moreImage = moreImage;
    this.nameText = nameText;
    this.profileImage = profileImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
