/*
 * Holds a title, an icon and a subtitle view for a post's bottom section, with the item model and
 * listener that a subclass binds into them; the constructor only stores the mapped views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.feature.date.CommunityItemListener;
import app.feature.profile.PostItemUiModel;

public abstract class IconTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * Listener kept in the view model slot for subclass bindings.
   */
  protected CommunityItemListener viewModel;

  protected PostItemUiModel.PostBottomUiModel item;

  protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
  }
}
