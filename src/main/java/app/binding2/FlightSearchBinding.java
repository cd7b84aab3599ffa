/*
 * Abstract data-binding base that keeps eleven view references from one layout and a view-model
 * slot, which a generated subclass fills and binds. The constructor passes the binding component,
 * root and observed-field count to ViewDataBinding and stores each view. Both inflate methods end
 * in inflateInternal for that layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import expenses.viewmodel.TripExpensesCategoryViewModel;

public abstract class FlightSearchBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Protected so subclasses can read the current view model while executing bindings. It stays
   * null until a subclass assigns it.
   */
  protected TripExpensesCategoryViewModel viewModel;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Toolbar toolbar;  protected FlightSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, ImageButton backButton, View divider, TextView titleView, RecyclerView recyclerView, LinearLayout container, Toolbar toolbar, TextView titleText, TextView subtitleText, TextView emptyText, TextView counterText) {
    // The field count tells ViewDataBinding how many observable slots the subclass will register
    // through updateRegistration.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backButton = backButton;
    this.divider = divider;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.container = container;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
    this.counterText = counterText;
  }
  /**
   * Uses the process-wide default binding component, so a DataBindingComponent set through
   * DataBindingUtil also applies here.
   */
  @NonNull
  public static FlightSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FlightSearchBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // There is no parent and attachToParent is false, so the caller must add the returned root to
    // a hierarchy. The cast throws ClassCastException if the binding made for this layout is of
    // another type.
    return (FlightSearchBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.activity_trip_expenses_category, null, false, component);
  }
}
