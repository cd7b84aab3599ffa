/*
 * Abstract data-binding base holding four views passed in by the subclass constructor: a root
 * view, a name text, an image container and a profile image. It also keeps protected slots for an
 * ItemSelectListener and a User, which subclasses fill and read when binding.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.listener.ItemSelectListener;

import com.telretec.triple.api.model.response.User;
import com.telretec.triple.view.widget.UserProfileImageView;

public abstract class UserProfileBinding4 extends ViewDataBinding {
  @NonNull
  public final View root;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final UserProfileImageView profileImage;

  protected ItemSelectListener profileModel;

  protected User user;

  protected UserProfileBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      View root, TextView nameText, FrameLayout imageContainer, UserProfileImageView profileImage) {
    // Stores the subclass's mapped views after the base constructor has run, so they are available
    // as public final fields to any code holding the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.nameText = nameText;
    this.imageContainer = imageContainer;
    this.profileImage = profileImage;
  }
}
