/*
 * View binding for a layout whose root is a coordinator layout holding a toolbar and a web view.
 * inflate builds the layout and hands the root to bind. bind looks up each required child by id
 * and throws if one is missing. The same root object is returned by getRoot and stored as
 * contentLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import res.LayoutIds;
import app.di2.ViewIds;

public final class ToolbarWebViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private ToolbarWebViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentLayout, @NonNull Toolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWebViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.toolbarWebView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWebViewBinding bind(@NonNull View rootView) {
    // The root itself must be a CoordinatorLayout, or this cast throws ClassCastException.
    CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

    int id;
    // Each failed lookup breaks out of the block while id still holds the id just tried. Example:
    // the toolbar is found but the web view is absent, so id is the web view's id.
    missingId: {
      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.webView;
      WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ToolbarWebViewBinding((CoordinatorLayout) rootView, contentLayout, toolbar,
          webView);
    }
    // Turns the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
