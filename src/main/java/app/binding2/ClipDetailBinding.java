/*
 * Exposes the views of a media player screen as public final fields: header and action buttons, a
 * scroll view, a PlayerView with its controls and overlay, a thumbnail, texts and a footer. It
 * also keeps protected slots for an ad model, two ObservableBoolean states and a view model, which
 * a subclass binds. The constructor only stores the views it is handed and leaves finding them to
 * the subclass. The static inflate methods build an instance from ResourceIdTable.item_ad_clip.
 * The three-argument form supplies the default binding component.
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
import com.telretec.triple.view.widget.UserProfileImageView;

import app.di2.LayoutIds;
import app.di2.ResourceIdTable;
import app.clip.ui.ClipUiModel;

public abstract class ClipDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final View dimView;

  @NonNull
  public final View scrim;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final BounceNestedScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final UserProfileImageView profileImage;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final PlayerControlView playerControls;

  @NonNull
  public final View playerOverlay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final View touchArea;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView likeCountView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Ad model shown by this layout; only subclasses assign it.
   */
  protected ClipUiModel.Ad adUiModel;

  /**
   * Held as ObservableBoolean rather than boolean, so the value can change after binding and
   * notify listeners registered on it; the same holds for the playing state below.
   */
  protected androidx.databinding.ObservableBoolean focusedBinding;

  protected androidx.databinding.ObservableBoolean playingBinding;

  protected ClipDetailViewModel viewModel;

  /**
   * Each argument is stored as is, in the order given. Several parameters share a type: two
   * ImageButtons, two ConstraintLayouts, two LinearLayouts, several TextViews and plain Views. A
   * call that swaps two of them still compiles and wires the wrong view to the field.
   */
  protected ClipDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, View dimView, View scrim, ConstraintLayout headerLayout,
      ImageButton moreButton, LinearLayout actionLayout, BounceNestedScrollView scrollView,
      TextView titleView, CircularProgressIndicator progressIndicator,
      UserProfileImageView profileImage, TextView nameView, PlayerControlView playerControls,
      View playerOverlay, PlayerView playerView, ImageView thumbnailView, View touchArea,
      TextView durationView, LinearLayout bottomLayout, TextView likeCountView,
      ConstraintLayout footerLayout, TextView descriptionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.dimView = dimView;
    this.scrim = scrim;
    this.headerLayout = headerLayout;
    this.moreButton = moreButton;
    this.actionLayout = actionLayout;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.progressIndicator = progressIndicator;
    this.profileImage = profileImage;
    this.nameView = nameView;
    this.playerControls = playerControls;
    this.playerOverlay = playerOverlay;
    this.playerView = playerView;
    this.thumbnailView = thumbnailView;
    this.touchArea = touchArea;
    this.durationView = durationView;
    this.bottomLayout = bottomLayout;
    this.likeCountView = likeCountView;
    this.footerLayout = footerLayout;
    this.descriptionTextView = descriptionTextView;
  }

  @NonNull
  public static ClipDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClipDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Unlike the parentless inflate methods of the other bindings here, the caller chooses the
    // parent and whether to attach. The result is cast to this type, so the layout's binding must
    // be a subclass of it.
    return (ClipDetailBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.item_ad_clip, root, attachToRoot, component);
  }
}
