/*
 * Abstract data-binding base for a review item. It keeps a photo view, a badge view and a title
 * text view as public final fields, and holds a protected review resource. A subclass supplies it
 * through the abstract setReview and binds it.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.ReviewResource;

public abstract class ReviewItemBinding6 extends ViewDataBinding {

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView badgeView;

  protected ReviewResource review;

  protected ReviewItemBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView photoView, TextView titleView, ImageView badgeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
    this.titleView = titleView;
    this.badgeView = badgeView;
  }

  public abstract void setReview(final ReviewResource review);
}
