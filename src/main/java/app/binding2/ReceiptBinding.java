/*
 * Holds the views of a plan item layout as public final fields: time, order, price, discount,
 * total, note, date and count texts, two dividers, two guidelines, an items container and a
 * spacer. Three protected slots are left for a subclass to bind: a String-keyed bitmap map, a
 * PlanItem and a PlanningUiModel. The constructor only stores the views in the order given.
 */
package app.binding2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import java.util.Map;

import itinerary.ui.ItineraryItem;
import app.feature.selection.PlanningUiModel;

public abstract class ReceiptBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  /**
   * Keyed by String; nothing in this class fills or reads the map.
   */
  protected Map<String, Bitmap> bitmaps;

  protected ItineraryItem.PlanItem planItem;

  protected PlanningUiModel planningUiModel;

  /**
   * There are eight TextView parameters and two each of View and Guideline. A call that swaps two
   * of the same type still compiles, so the order must match the fields they are stored in.
   */
  protected ReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView timeText, View leftDivider, View rightDivider,
      TextView orderText, Guideline startGuideline, Guideline endGuideline, TextView priceText,
      TextView discountText, TextView totalText, LinearLayout itemsLayout, Space spacer,
      TextView noteText, TextView dateText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.timeText = timeText;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.orderText = orderText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.priceText = priceText;
    this.discountText = discountText;
    this.totalText = totalText;
    this.itemsLayout = itemsLayout;
    this.spacer = spacer;
    this.noteText = noteText;
    this.dateText = dateText;
    this.countText = countText;
  }
}
