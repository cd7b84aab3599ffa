/*
 * Abstract data-binding base for a card row. The constructor hands the component, root and
 * observed-field count to ViewDataBinding and keeps each view reference exactly as passed,
 * including a nested PanelBinding rather than a plain view. Three protected variables, a
 * MyHotelItem, a PlanningUiModel and a PlanEventHandler, are left null for a subclass to set and
 * bind.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.feature.selection.MyHotelItem;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;

public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Held as a binding, not a View, so the panel's own views and variables are reached through this
   * object.
   */
  @NonNull
  public final PanelBinding loadingView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  protected MyHotelItem mOptionViewModel;

  protected PlanningUiModel mSelectionViewModel;

  protected PlanEventHandler mTitleViewModel;

  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, LinearLayout contentLayout, TextView titleText, PanelBinding loadingView,
      TextView subtitleText, FrameLayout imageContainer, TextView priceText, TextView ratingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.loadingView = loadingView;
    this.subtitleText = subtitleText;
    this.imageContainer = imageContainer;
    this.priceText = priceText;
    this.ratingText = ratingText;
  }
}
