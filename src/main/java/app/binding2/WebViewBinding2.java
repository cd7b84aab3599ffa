/*
 * Abstract data binding for the activity_trip_web layout. It gives access to the app bar, toolbar,
 * coordinator and WebView, plus a nested binding for an included app bar, and holds a nullable
 * Integer page title. The static inflate methods create it from the layout without a parent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.di2.ResourceIdTable;

public abstract class WebViewBinding2 extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds a binding object for an included layout rather than a view, so the views inside that
   * layout are reached through it.
   */
  @NonNull
  public final InflatedBinding appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Boxed, so it can be null before a subclass sets it.
   */
  protected Integer pageTitle;

  protected WebViewBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, InflatedBinding appBar, CoordinatorLayout coordinatorLayout,
      Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static WebViewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebViewBinding2 inflate(@NonNull LayoutInflater inflater,
      Object _bindingComponent) {
    return (WebViewBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.activity_trip_web, null, false, _bindingComponent);
  }
}
