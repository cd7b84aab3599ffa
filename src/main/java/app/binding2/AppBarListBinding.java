/*
 * Declares the view references of a list screen that has an app bar, a swipe-to-refresh layout and
 * two recycler views, plus the view model the layout binds to. A concrete subclass fills the final
 * fields through the constructor once the views are mapped. The static inflate methods build that
 * subclass from the layout resource through the data binding runtime and return it typed as this
 * base class. Callers then read the public fields directly instead of looking views up.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import feature.list.PoiListViewModel;
import app.di2.ResourceIdTable;

public abstract class AppBarListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final InflatedBinding includedBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView logoImage;

  /**
   * Bound view model, kept for subclasses; this class has no setter for it and reads nothing from
   * it.
   */
  protected PoiListViewModel viewModel;

  /**
   * Receives views that are already mapped; passing _localFieldCount through to ViewDataBinding
   * sizes how many observables the subclass can watch.
   */
  protected AppBarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, InflatedBinding includedBar, ImageButton backButton,
      LinearLayout contentLayout, RecyclerView itemList, View divider, ImageButton actionButton,
      RecyclerView secondList, ImageButton closeButton, SwipeRefreshLayout refreshLayout,
      TextView titleText, Toolbar toolbar, ImageView logoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.includedBar = includedBar;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
    this.divider = divider;
    this.actionButton = actionButton;
    this.secondList = secondList;
    this.closeButton = closeButton;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.logoImage = logoImage;
  }

  @NonNull
  public static AppBarListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppBarListBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<AppBarListBinding>inflateInternal(inflater, ResourceIdTable.activity_poi_list, null, false, component);
  }
}
