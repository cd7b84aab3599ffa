/*
 * Binds the search bar layout: a CoordinatorLayout root with six required views, among them a
 * Toolbar and a ClearableEditText. inflate builds the tree from Layouts.searchBarLayout and hands
 * it to bind. bind resolves each view by its ViewIds entry in a fixed order and throws a
 * NullPointerException naming the first id that is absent from the tree.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.telretec.triple.view.widget.ClearableEditText;

import res.Layouts;
import app.di2.ViewIds;

public final class SearchBarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ClearableEditText searchInput;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Toolbar toolbar;

  private SearchBarBinding(@NonNull CoordinatorLayout rootView, @NonNull Button clearButton,
      @NonNull LinearLayout searchLayout, @NonNull TextView emptyText,
      @NonNull ClearableEditText searchInput, @NonNull Button confirmButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.searchLayout = searchLayout;
    this.emptyText = emptyText;
    this.searchInput = searchInput;
    this.confirmButton = confirmButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent only lends layout params. When attachToParent is
    // true the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(Layouts.searchBarLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this block on a null result
    // leaves id holding the missing view's id for the error message below.
    missingId: {
      id = ViewIds.clearButtonId;
      Button clearButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ViewIds.searchLayoutId;
      LinearLayout searchLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = ViewIds.emptyTextId;
      TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.searchInputId;
      ClearableEditText searchInput = (ClearableEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.confirmButtonId;
      Button confirmButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.toolbarId;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new SearchBarBinding((CoordinatorLayout) rootView, clearButton, searchLayout,
          emptyText, searchInput, confirmButton, toolbar);
    }
    // getResourceName turns the failing numeric id into a readable name, for example a missing
    // toolbar is reported by its resource name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
