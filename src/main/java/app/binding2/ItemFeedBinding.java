/*
 * Abstract binding for a reply row that holds references to its badge, content, edit, delete,
 * like, name, reply, profile image and timestamp views, plus slots for a reply item and a
 * listener. The constructor only stores the views that a concrete subclass passes in. That
 * subclass supplies all binding logic that fills viewData and handler and pushes them into these
 * views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.EllipsizingTextView;
import com.telretec.triple.view.widget.UserProfileImageView;
import app.reply2.ReplyItem;
import app.reply2.ReplyItemListener;

public abstract class ItemFeedBinding extends ViewDataBinding {

  /**
   * Protected so that a subclass can store and read it; it starts as null.
   */
  protected ReplyItem.ChildReplyItem viewData;

  protected ReplyItemListener handler;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final EllipsizingTextView contentText;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final UserProfileImageView userProfileImage;

  @NonNull
  public final TextView writtenAtText;

  protected ItemFeedBinding(
      Object bindingComponent,
      View root,
      int localFieldCount,
      ImageView badgeImage,
      EllipsizingTextView contentText,
      ImageView deleteImage,
      ImageView editImage,
      TextView likeCountText,
      ImageView likeImage,
      TextView nameText,
      TextView replyText,
      UserProfileImageView userProfileImage,
      TextView writtenAtText) {
    // The local field count tells the base class how many observable slots to reserve for change
    // tracking.
    super(bindingComponent, root, localFieldCount);
    this.badgeImage = badgeImage;
    this.contentText = contentText;
    this.deleteImage = deleteImage;
    this.editImage = editImage;
    this.likeCountText = likeCountText;
    this.likeImage = likeImage;
    this.nameText = nameText;
    this.replyText = replyText;
    this.userProfileImage = userProfileImage;
    this.writtenAtText = writtenAtText;
  }
}
