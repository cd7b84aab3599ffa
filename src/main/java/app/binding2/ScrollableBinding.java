/*
 * Abstract data-binding base for the toolbox activity layout. It exposes ten views as public final
 * fields: an app bar, a coordinator layout, a frame container, a back button, a title and a
 * subtitle text view, a tab recycler view that scrolls a clicked item to the center, an image
 * view, a content recycler view and a toolbar. It holds a protected toolbox view model. Static
 * inflate methods create the binding for that layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.ResourceIdTable;
import app.toolbox.weather.ToolboxViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

public abstract class ScrollableBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ScrollToCenterWhenClickRecyclerView tabRecyclerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final OrientationAwareRecyclerView recyclerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Toolbar toolbar;

  protected ToolboxViewModel viewModel;

  /**
   * Views arrive in this parameter order, not the field order. A subclass must match it, because
   * each argument is assigned to its field by name.
   */
  protected ScrollableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinatorLayout, ImageButton backButton,
      TextView titleView, ScrollToCenterWhenClickRecyclerView tabRecyclerView, ImageView imageView,
      FrameLayout container, OrientationAwareRecyclerView recyclerView, TextView subtitleView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.backButton = backButton;
    this.titleView = titleView;
    this.tabRecyclerView = tabRecyclerView;
    this.imageView = imageView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ScrollableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using whatever default binding component is currently set on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScrollableBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates the toolbox layout with no parent and without attaching it, so the caller places
    // the returned root view, for example as an activity's content.
    return (ScrollableBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.activity_toolbox,
        null, false, component);
  }
}
