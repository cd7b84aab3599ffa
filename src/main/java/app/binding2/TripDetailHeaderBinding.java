/*
 * Declares the views of a trip planning header, with a PlanningUiModel to bind into them. The
 * views include a cover image, date texts, price and total texts, a member list, a
 * center-scrolling recycler, a toolbar and a status area. The constructor only stores the twenty
 * mapped views that a concrete subclass passes in. How the model reaches the views is left to that
 * subclass's setViewModel and binding code.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.SuffixTextView;
import com.telretec.triple.view.widget.TripMemberListView;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;
import app.feature.selection.PlanningUiModel;

public abstract class TripDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SuffixTextView priceText;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ScrollToCenterWhenClickRecyclerView centerRecycler;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final SuffixTextView totalText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TripMemberListView memberList;

  @NonNull
  public final TextView footerText;

  /**
   * Model for the subclass to bind from.
   */
  protected PlanningUiModel viewModel;

  protected TripDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, SuffixTextView priceText, ImageButton menuButton,
      ImageView coverImage, FrameLayout progressContainer,
      ScrollToCenterWhenClickRecyclerView centerRecycler, TextView startDateText,
      TextView endDateText, TextView dayLabel, ImageView badgeImage,
      FrameLayout bottomContainer, SuffixTextView totalText, Toolbar toolbar, TextView nameText,
      TextView countText, LinearLayout statusContainer, TextView statusText,
      TripMemberListView memberList, TextView footerText) {
    // Passing _localFieldCount through sizes the observer slots the subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.menuButton = menuButton;
    this.coverImage = coverImage;
    this.progressContainer = progressContainer;
    this.centerRecycler = centerRecycler;
    this.startDateText = startDateText;
    this.endDateText = endDateText;
    this.dayLabel = dayLabel;
    this.badgeImage = badgeImage;
    this.bottomContainer = bottomContainer;
    this.totalText = totalText;
    this.toolbar = toolbar;
    this.nameText = nameText;
    this.countText = countText;
    this.statusContainer = statusContainer;
    this.statusText = statusText;
    this.memberList = memberList;
    this.footerText = footerText;
  }

  /**
   * Left abstract, so how a new model is stored and applied depends entirely on the concrete
   * subclass.
   */
  public abstract void setViewModel(PlanningUiModel viewModel);
}
