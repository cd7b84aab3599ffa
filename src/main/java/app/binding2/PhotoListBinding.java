/*
 * Holds typed references to the views of the photo list layout: a CoordinatorLayout root and ten
 * required child views. The inflate overloads build the tree from Layouts.photoListLayout and pass
 * it to bind. bind looks up each child by its ViewIds entry and either returns a populated binding
 * or throws, naming the first id it could not find. All fields are final and set only by the
 * private constructor, so a binding always reflects the tree it was bound to.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telretec.triple.view.widget.PagingPhotoView;
import com.telretec.triple.view.widget.recyclerview.EmptySupportRecyclerView;

import res.Layouts;
import app.di2.ViewIds;

public final class PhotoListBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the ViewBinding
   * contract to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final EmptySupportRecyclerView photoList;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final PagingPhotoView pagingPhotoView;

  private PhotoListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout loadingLayout,
      @NonNull ImageButton closeButton, @NonNull LinearLayout footerLayout,
      @NonNull EmptySupportRecyclerView photoList, @NonNull Button retryButton,
      @NonNull RelativeLayout errorLayout, @NonNull PagingPhotoView pagingPhotoView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.loadingLayout = loadingLayout;
    this.closeButton = closeButton;
    this.footerLayout = footerLayout;
    this.photoList = photoList;
    this.retryButton = retryButton;
    this.errorLayout = errorLayout;
    this.pagingPhotoView = pagingPhotoView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and
    // attachment happens through addView below. Passing true for attachToParent with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(Layouts.photoListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and reassigned before every lookup, so when a
    // lookup returns null and breaks out, id still holds the resource id that failed.
    int id;
    missingId: {
      id = ViewIds.contentLayoutId;
      // findChildViewById searches beneath rootView. A view that matches the id but has a
      // different class throws ClassCastException here instead of taking the missing-view path.
      LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.titleTextId;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.recyclerViewId;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.loadingLayoutId;
      RelativeLayout loadingLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = ViewIds.closeButtonId;
      ImageButton closeButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.footerLayoutId;
      LinearLayout footerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.photoListId;
      EmptySupportRecyclerView photoList = (EmptySupportRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = ViewIds.retryButtonId;
      Button retryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds.errorLayoutId;
      RelativeLayout errorLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = ViewIds.pagingPhotoViewId;
      PagingPhotoView pagingPhotoView = (PagingPhotoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pagingPhotoView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; rootView must itself be a CoordinatorLayout
      // or this cast throws.
      return new PhotoListBinding((CoordinatorLayout) rootView, contentLayout, titleText,
          recyclerView, loadingLayout, closeButton, footerLayout, photoList, retryButton,
          errorLayout, pagingPhotoView);
    }
    // Turns the failing id into its resource name for the message. The lookup order above decides
    // which id is named when several are absent: if both titleText and photoList are missing,
    // titleText is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
