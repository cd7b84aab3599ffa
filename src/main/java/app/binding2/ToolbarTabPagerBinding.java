/*
 * A view binding for the toolbar_tab_pager layout, with no data binding. inflate builds the view
 * tree and hands it to bind. bind looks up each required child by id and wraps the root and the
 * children in an instance with typed fields. If a lookup fails, bind throws a NullPointerException
 * that names the resource of the first missing id. The root view is also used as the container
 * field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarTabPagerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  private final CoordinatorLayout rootLayout;

  private ToolbarTabPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull ImageButton backButton,
      @NonNull TabLayout tabLayout, @NonNull TextView titleText, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootView;
    this.container = container;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ToolbarTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.toolbar_tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTabPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break, id holds the first view that was not
    // found.
    missingId: {
      // The root itself is the container, so there is no child lookup here. A root that is not a
      // CoordinatorLayout fails at this cast.
      CoordinatorLayout container = (CoordinatorLayout) rootView;
      id = R.id.backButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ToolbarTabPagerBinding((CoordinatorLayout) rootView, container, backButton,
          tabLayout, titleText, toolbar, viewPager);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
