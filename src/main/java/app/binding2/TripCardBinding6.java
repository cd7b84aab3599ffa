/*
 * Abstract binding for an image and a label, with a link tab and an airline listener as variables
 * for subclasses to bind into them.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.listener.AirlineListener;
import com.telretec.triple.feature.triphome.TripHomeTab;

public abstract class TripCardBinding6 extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  protected TripHomeTab.LinkTab tripHomeItem;

  protected AirlineListener itemHolder;

  /**
   * Stores the two views after the base constructor has recorded the root.
   */
  protected TripCardBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.label = label;
  }
}
