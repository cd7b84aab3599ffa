/*
 * Plain view binding for the list layout, with no observing or rebinding of data. inflate inflates
 * the layout without attaching it, optionally adds it to a parent, and then passes it to bind.
 * bind looks up seven children by ID and either builds the binding or throws, naming the first
 * missing ID. getRoot returns the FrameLayout root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.ResourceIdTable;
import app.di2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the list layout. It holds the root and seven required child views, and all of
 * them are non-null once built.
 */
public final class ListLayoutBinding2 implements ViewBinding  {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView rightOptionButton;

  @NonNull
  public final TextView selectionButton;

  /**
   * Private, so an instance can only come from bind, after every child lookup has succeeded.
   */
  private ListLayoutBinding2(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull LinearLayout container,
      @NonNull TextView footerView, @NonNull TextView rightOptionButton,
      @NonNull TextView selectionButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.container = container;
    this.footerView = footerView;
    this.rightOptionButton = rightOptionButton;
    this.selectionButton = selectionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and stop at the first null. Before each lookup, id is set to the ID
   * being searched for, so after a break it holds the missing view's ID. A child of an unexpected
   * class fails its own cast with ClassCastException.
   */
  @NonNull
  public static ListLayoutBinding2 bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block, so only a complete set of seven views reaches
    // the constructor.
    missingId: {
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.subtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.footerView;
      TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ViewIds.rightOptionButton;
      TextView rightOptionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightOptionButton == null) {
        break missingId;
      }

      id = ViewIds.selectionButton;
      TextView selectionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectionButton == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after all seven children are found; a root of
      // another class throws ClassCastException.
      return new ListLayoutBinding2((FrameLayout) rootView, recyclerView, titleView, subtitleView,
          container, footerView, rightOptionButton, selectionButton);
    }
    // getResourceName turns the numeric ID into its resource name for the message. For example, if
    // subtitleView is absent, id was set to ViewIds.subtitleView just before the break, so that
    // name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attaching false lets the inflater use the parent's layout params
    // while this method does the adding itself.
    View root = inflater.inflate(ResourceIdTable.list_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
