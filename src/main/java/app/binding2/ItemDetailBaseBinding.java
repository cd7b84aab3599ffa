/*
 * Abstract data binding base that exposes the views of an item detail row as public final fields.
 * These are texts for title, subtitle, date, time, price, count and status, plus a FrameLayout
 * container and a RelativeLayout. It also holds a PlanningUiModel variable. Subclasses supply the
 * views through the constructor and implement setItem.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.feature.selection.PlanningUiModel;

public abstract class ItemDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText2;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView priceText2;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RelativeLayout rootLayout3;

  /**
   * Protected so subclasses can hold the model passed to setItem; setItem accepts null.
   */
  protected PlanningUiModel item;

  protected ItemDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText2, TextView subtitleText, TextView dateText, FrameLayout container,
      TextView timeText, TextView priceText2, TextView countText, TextView statusText,
      RelativeLayout rootLayout3) {
    // _localFieldCount is forwarded to ViewDataBinding, which sizes its table of observed local
    // fields with it.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText2 = titleText2;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.container = container;
    this.timeText = timeText;
    this.priceText2 = priceText2;
    this.countText = countText;
    this.statusText = statusText;
    this.rootLayout3 = rootLayout3;
  }

  public abstract void setItem(@Nullable PlanningUiModel item);
}
