/*
 * Abstract binding for the item_lounge_review layout that exposes its title, date, avatar, body,
 * rating bar and count views as non-null fields. It also has four variable slots for the subclass:
 * reviewModel, profileModel, ratingModel and expanded. The inflate overloads create the concrete
 * subclass through ViewDataBinding.inflateInternal, and the short overload uses the default
 * binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feature.item.ReviewFeedItem;
import feature.lounge.viewmodel.LoungeViewModel;

import com.telretec.triple.view.widget.EllipsizingTextView;
import com.telretec.triple.view.widget.RoundedImageView;

import listener.ContentActionListener;

import app.di2.ResourceIdTable;

public abstract class ReviewItemBinding8 extends ViewDataBinding {
  @NonNull
  public final EllipsizingTextView titleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final EllipsizingTextView bodyView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView countView;

  protected LoungeViewModel reviewModel;

  protected ReviewFeedItem profileModel;

  protected ContentActionListener ratingModel;

  /**
   * A boxed Boolean, so it can be null as well as true or false until set.
   */
  protected Boolean expanded;

  protected ReviewItemBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      EllipsizingTextView titleView, TextView dateView, RoundedImageView avatarView,
      EllipsizingTextView bodyView, RatingBar ratingBar, TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.dateView = dateView;
    this.avatarView = avatarView;
    this.bodyView = bodyView;
    this.ratingBar = ratingBar;
    this.countView = countView;
  }

  /**
   * The only slot with a public getter here; returns null until profileModel is set.
   */
  public ReviewFeedItem getProfileModel() {
    return profileModel;
  }

  @NonNull
  public static ReviewItemBinding8 inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewItemBinding8 inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
    // Throws ClassCastException if the layout's binding is not a ReviewItemBinding8.
    return (ReviewItemBinding8) ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.item_lounge_review, root, attachToRoot, _bindingComponent);
  }
}
