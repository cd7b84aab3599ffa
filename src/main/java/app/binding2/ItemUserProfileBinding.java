/*
 * Abstract binding that holds references to address, category, image, review and title views, plus
 * protected slots for a DocumentItem and a PoiListener. Its constructor only stores the views a
 * concrete subclass passes in, so all binding logic lives in that subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.filter.DocumentItem;
import app.listener.PoiListener;

public abstract class ItemUserProfileBinding extends ViewDataBinding {

  protected DocumentItem viewData;

  protected PoiListener handler;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final ImageView poiImage;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView titleText;

  protected ItemUserProfileBinding(
      Object bindingComponent,
      View root,
      int localFieldCount,
      TextView addressText,
      TextView categoryText,
      ImageView poiImage,
      TextView reviewText,
      TextView titleText) {
    // Forwards the observable field count for the base class to reserve.
    super(bindingComponent, root, localFieldCount);
    this.addressText = addressText;
    this.categoryText = categoryText;
    this.poiImage = poiImage;
    this.reviewText = reviewText;
    this.titleText = titleText;
  }
}
