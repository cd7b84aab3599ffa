/*
 * Binds the a_t_group_subscription_list layout. inflate creates the tree and bind collects eight
 * required children by id. Two of those children are included layouts, and each is wrapped in its
 * own binding object (InflatedBinding and ProfileHeaderBinding). If any child is absent, bind
 * throws with the missing id's resource name instead of returning a partial binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.view.widget.recyclerview.EmptySupportRecyclerView;

import app.di2.R;

public final class EmptyStateBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as a binding object rather than a view: bind wraps the content_layout view with
   * InflatedBinding.bind.
   */
  @NonNull
  public final InflatedBinding contentLayout;

  @NonNull
  public final ProfileHeaderBinding emptyState;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EmptySupportRecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  private EmptyStateBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull InflatedBinding contentLayout, @NonNull ProfileHeaderBinding emptyState,
      @NonNull View divider, @NonNull TextView titleText,
      @NonNull EmptySupportRecyclerView recyclerView, @NonNull TextView subtitleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.emptyState = emptyState;
    this.divider = divider;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. A true attachToParent then
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.a_t_group_subscription_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups break out of this block at the first null, with id holding that view's id; only a
    // complete set reaches the constructor call at the end.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      View contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // The included view goes to InflatedBinding.bind only after its null check, so a missing
      // content_layout is reported here under its own id.
      InflatedBinding contentLayoutBinding = InflatedBinding.bind(contentLayout);

      id = R.id.empty_state;
      View emptyState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Same pattern for the empty_state include, which is wrapped by ProfileHeaderBinding.
      ProfileHeaderBinding emptyStateBinding = ProfileHeaderBinding.bind(emptyState);

      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The cast requires recycler_view in this layout to be an EmptySupportRecyclerView; a plain
      // RecyclerView would fail with a ClassCastException.
      EmptySupportRecyclerView recyclerView = (EmptySupportRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_subscription_count;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root assumes that the layout's top view is a CoordinatorLayout.
      return new EmptyStateBinding((CoordinatorLayout) rootView, appBar, contentLayoutBinding,
          emptyStateBinding, divider, titleText, recyclerView, subtitleText, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into readable text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
