/*
 * Gives typed access to a list layout made of a title, a frame, a content area, a RecyclerView and
 * a footer, rooted at a RelativeLayout. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each child by id and throws if any is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di2.AppResources.ResourceIdTable;
import app.di2.AppResources.ViewIds;

public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FrameLayout frameContainer;

  private RecyclerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView listView, @NonNull TextView footerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.frameContainer = frameContainer;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root that the caller must add to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand, so parent must not be null when
    // attachToParent is true or addView throws.
    View root = inflater.inflate(ResourceIdTable.recyclerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the view that was missing,
    // and the code after the block reports it.
    missingId: {
      id = ViewIds.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.frameContainer;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.listView;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds.footerView;
      TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type throws a
      // ClassCastException rather than the missing-view error.
      return new RecyclerLayoutBinding((RelativeLayout) rootView, titleView, frameContainer, contentLayout, listView, footerView);
    }
    // Lookups run in order from title to footer, so if several views are missing, only the first
    // one in that order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
