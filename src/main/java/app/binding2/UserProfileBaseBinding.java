/*
 * Abstract data binding base that exposes a profile image, a name text and a subtitle text as
 * public final fields. It holds two variables, a UserProfile and a UserProfileListener. Subclasses
 * supply the views through the constructor and implement the two bind methods, both of which
 * accept null.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.UserProfileImageView;
import app.feature.item.UserProfile;
import app.feature.item.UserProfileListener;

public abstract class UserProfileBaseBinding extends ViewDataBinding {
  @NonNull
  public final UserProfileImageView profileImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  protected UserProfile userProfile;

  protected UserProfileListener userItem;

  protected UserProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserProfileImageView profileImage, TextView nameText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  public abstract void bindProfile(@Nullable UserProfileListener linearListener);

  public abstract void bindUserInfo(@Nullable UserProfile userProfile);
}
