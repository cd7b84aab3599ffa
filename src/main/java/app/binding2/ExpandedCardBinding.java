/*
 * Abstract data-binding base for an expanded feed card. The constructor stores eleven views as
 * public final fields so callers can reach them directly: two buttons, a divider, a card, an icon,
 * a recycler view, a flow layout, a linear container and three text views. Three protected fields
 * hold a feed handler, the single feed item and its position for a subclass to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.feed2.FeedHandler;
import com.telretec.triple.view.widget.flow.FlowLayout;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;
import feed.item.FeedItem;

public abstract class ExpandedCardBinding extends ViewDataBinding {

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final View divider;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final OrientationAwareRecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FlowLayout tagLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView countView;

  protected FeedHandler uiModel;

  protected FeedItem.SingleItem viewModel;

  protected int position;

  /**
   * Arguments are taken in a different order from the field declarations. A subclass must pass
   * views in this parameter order, since each is assigned to its field by name.
   */
  protected ExpandedCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, View divider, CardView cardView,
      OrientationAwareRecyclerView recyclerView, TextView titleView, ImageView iconView,
      LinearLayout container,
      TextView subtitleView, FlowLayout tagLayout, TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.divider = divider;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.container = container;
    this.subtitleView = subtitleView;
    this.tagLayout = tagLayout;
    this.countView = countView;
  }
}
