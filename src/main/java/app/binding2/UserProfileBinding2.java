/*
 * Abstract binding base holding ten view references: texts, icons, a UserProfileImageView and a
 * ConstraintLayout. The constructor stores them unchanged after ViewDataBinding receives the
 * component, root and observed-field count. The two protected variables, a
 * CommunityPostActionListener in dateViewModel and a PostDetailUiModel in profileViewModel, are
 * not set here and stay null until a subclass assigns them.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feature.date.CommunityPostActionListener;
import app.feature.profile.PostDetailUiModel;

import com.telretec.triple.view.widget.UserProfileImageView;

public abstract class UserProfileBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final UserProfileImageView profileImage;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected CommunityPostActionListener dateViewModel;

  protected PostDetailUiModel profileViewModel;

  /**
   * Arguments map one-to-one to the fields in declaration order, so swapping two views of the same
   * type, such as two TextViews, would still compile but bind the wrong view.
   */
  protected UserProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView subtitleText, ImageView avatarIcon, TextView countText,
      ImageView badgeIcon, TextView dateText, TextView statusText, UserProfileImageView profileImage,
      TextView tagText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.avatarIcon = avatarIcon;
    this.countText = countText;
    this.badgeIcon = badgeIcon;
    this.dateText = dateText;
    this.statusText = statusText;
    this.profileImage = profileImage;
    this.tagText = tagText;
    this.rootLayout = rootLayout;
  }
}
