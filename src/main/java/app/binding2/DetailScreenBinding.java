/*
 * Connects the a_subscription_details layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds ten required children by id and wraps them, together with
 * the CoordinatorLayout root, in a new binding. Callers can also call bind directly on a tree they
 * already hold. Either way the object is created only if every child was found, so all public
 * fields are non-null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.R;

public final class DetailScreenBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout footerContainer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final Toolbar toolbar;

  private DetailScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout headerContainer, @NonNull TextView titleText,
      @NonNull FrameLayout footerContainer, @NonNull TextView footerText, @NonNull View divider,
      @NonNull FrameLayout contentContainer, @NonNull TextView summaryText,
      @NonNull RecyclerView listView, @NonNull TextView countText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.titleText = titleText;
    this.footerContainer = footerContainer;
    this.footerText = footerText;
    this.divider = divider;
    this.contentContainer = contentContainer;
    this.summaryText = summaryText;
    this.listView = listView;
    this.countText = countText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the layout gets no container layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, which is what bind needs. The parent still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.a_subscription_details, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when one fails and control breaks out of the block, id
    // still names the view that was not found.
    int id;
    // Any null lookup breaks out of this labeled block to the error below, and the return inside
    // is reached only when all ten views exist. When several views are missing, the first one in
    // this order is the one reported.
    missingId: {
      id = R.id.header_container;
      FrameLayout headerContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.text_header_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer_container;
      FrameLayout footerContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.text_footer_name;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout contentContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.text_header_summary;
      TextView summaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView listView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.text_subscription_count;
      TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a tree whose root is another class fails here
      // with a ClassCastException instead of the missing-view error.
      return new DetailScreenBinding((CoordinatorLayout) rootView, headerContainer, titleText,
          footerContainer, footerText, divider, contentContainer, summaryText, listView, countText,
          toolbar);
    }
    // getResourceName turns the stored numeric id into readable text, so the message names the
    // resource entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
