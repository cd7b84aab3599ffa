package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Base for a history row: an icon, a text container with two text views, the history item, the
 * history listener and the row position. The variables are left for subclasses to assign.
 */
public abstract class IconTextBinding3 extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView countText;

  protected app.trip.history.TripHistoryListener model;

  protected app.feature.search.UserHistoryItem presenter;

  protected Integer colorRes;

  protected IconTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconView, LinearLayout textContainer, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
    this.textContainer = textContainer;
    this.countText = countText;
  }

}
