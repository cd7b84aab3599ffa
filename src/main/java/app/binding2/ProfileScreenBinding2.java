/*
 * Finds and holds the views of the profile screen layout through view binding, with no data
 * binding or observed state. inflate builds the layout and hands its root to bind, which looks up
 * ten required children by id in a fixed order and fails on the first one that is absent; the root
 * itself must be a CoordinatorLayout. Once built, the binding only exposes those views as fields
 * and the root through getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.di2.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telretec.triple.view.widget.UserProfileImageView;
import com.telretec.triple.view.widget.pager.LazyViewPager;

public final class ProfileScreenBinding2 implements ViewBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final Button followButton;

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final UserProfileImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileStatus;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LazyViewPager viewPager;

  /**
   * Private so every instance comes from bind, after all ten views were found non-null.
   */
  private ProfileScreenBinding2(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView profileName, @NonNull TextView profileStatus, @NonNull Button followButton,
      @NonNull UserProfileImageView profileImage, @NonNull TabLayout tabs,
      @NonNull TextView titleText, @NonNull Toolbar toolbar, @NonNull ImageView backgroundImage,
      @NonNull LazyViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.profileName = profileName;
    this.profileStatus = profileStatus;
    this.followButton = followButton;
    this.profileImage = profileImage;
    this.tabs = tabs;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.backgroundImage = backgroundImage;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ProfileScreenBinding2 bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labelled block on null; the return inside is reached only
    // when all ten lookups succeed.
    missingId: {
      id = AppResources.ViewIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.profileName;
      TextView profileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.profileStatus;
      TextView profileStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.followButton;
      Button followButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.profileImage;
      UserProfileImageView profileImage = (UserProfileImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.backgroundImage;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewPager;
      LazyViewPager viewPager = (LazyViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is any other view type.
      return new ProfileScreenBinding2((CoordinatorLayout) rootView, appBar, profileName,
          profileStatus, followButton, profileImage, tabs, titleText, toolbar, backgroundImage,
          viewPager);
    }
    // getResourceName turns the failing id into its resource name for the message; it throws
    // Resources.NotFoundException if the id names no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, inflate would return the parent rather than
    // the layout's root, and bind would search and cast the wrong view. The parent still supplies
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(AppResources.ResourceIdTable.profileScreen, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root cast in bind, not the parent it may have been added to.
    return rootView;
  }
}
