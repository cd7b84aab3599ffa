/*
 * Holds the views of the item_clip layout as non-null final fields: a header with back, close and
 * more buttons, a player area with player, controls, overlay and thumbnail, a scrollable content
 * area with title, subtitle, description, member list and recycler, and a footer. The class is
 * abstract, so a concrete subclass built for the same layout supplies every view through the
 * protected constructor and fills the protected variable slots. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which creates that subclass for the layout and attaches the
 * root to the parent only when asked.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telretec.triple.feature.clip.detail.ClipDetailViewModel;
import com.telretec.triple.view.widget.BounceNestedScrollView;
import com.telretec.triple.view.widget.ClipMemberListView;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

import app.clip.ui.ClipUiModel;

import app.di2.ResourceIdTable;

public abstract class ClipDetailBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View topShadow;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final LinearLayout memberLayout;

  @NonNull
  public final BounceNestedScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CircularProgressIndicator progressView;

  @NonNull
  public final ClipMemberListView memberListView;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final PlayerControlView controlView;

  @NonNull
  public final View playerOverlay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final OrientationAwareRecyclerView recyclerView;

  @NonNull
  public final View footerView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView timeView;

  /**
   * Protected variable slots read by the concrete subclass; nothing in this class assigns them, so
   * each stays null until the subclass sets it.
   */
  protected ClipDetailViewModel viewModel;

  protected ClipUiModel.Default adapter;

  /**
   * Being observables, these can be registered as observed local fields; _localFieldCount passed
   * to the constructor sets how many such fields the binding tracks.
   */
  protected androidx.databinding.ObservableBoolean firstObservable;

  protected androidx.databinding.ObservableBoolean secondObservable;

  protected ClipDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ConstraintLayout contentLayout, View divider, View topShadow,
      View bottomShadow, ConstraintLayout headerLayout, ImageButton playButton,
      LinearLayout memberLayout, BounceNestedScrollView scrollView, TextView titleView,
      TextView subtitleView, ImageButton closeButton, CircularProgressIndicator progressView,
      ClipMemberListView memberListView, ImageButton moreButton, PlayerControlView controlView,
      View playerOverlay, PlayerView playerView, ImageView thumbnailView,
      OrientationAwareRecyclerView recyclerView, View footerView, LinearLayout footerLayout,
      TextView descriptionView, ConstraintLayout bottomLayout, TextView timeView) {
    // The superclass keeps the binding component and root and sizes its observer table from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.topShadow = topShadow;
    this.bottomShadow = bottomShadow;
    this.headerLayout = headerLayout;
    this.playButton = playButton;
    this.memberLayout = memberLayout;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.closeButton = closeButton;
    this.progressView = progressView;
    this.memberListView = memberListView;
    this.moreButton = moreButton;
    this.controlView = controlView;
    this.playerOverlay = playerOverlay;
    this.playerView = playerView;
    this.thumbnailView = thumbnailView;
    this.recyclerView = recyclerView;
    this.footerView = footerView;
    this.footerLayout = footerLayout;
    this.descriptionView = descriptionView;
    this.bottomLayout = bottomLayout;
    this.timeView = timeView;
  }

  @NonNull
  public static ClipDetailBinding3 inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClipDetailBinding3 inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
    // Inflates item_clip into root, attaching it when attachToRoot is true; the cast throws
    // ClassCastException if the layout's binding is not a ClipDetailBinding3.
    return (ClipDetailBinding3) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.item_clip, root, attachToRoot, _bindingComponent);
  }
}
