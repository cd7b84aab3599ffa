/*
 * Abstract data-binding holder for the web_page layout. The constructor stores the app bar,
 * coordinator, toolbar, title text and web view, together with the binding of an included layout.
 * The static inflate methods create the concrete binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import resources.LayoutResources;

public abstract class WebPageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * This is the included layout's own binding, so that layout's views are reached through it
   * rather than through fields here.
   */
  @NonNull
  public final InflatedBinding toolbarHolder;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  protected Integer pageId;

  protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, InflatedBinding toolbarHolder, CoordinatorLayout coordinator,
      Toolbar toolbar, TextView titleText, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbarHolder = toolbarHolder;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.webView = webView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return (WebPageBinding)ViewDataBinding.<WebPageBinding>inflateInternal(inflater, LayoutResources.web_page, null, false, component);
  }
}
