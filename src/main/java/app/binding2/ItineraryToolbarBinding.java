/*
 * Abstract data-binding base for the itinerary editor activity layout. It exposes the app bar, a
 * title text view, an empty-state text view, a recycler view and a toolbar as public final fields,
 * and holds a protected editor view model. Static inflate methods create the binding for that
 * layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.ResourceIdTable;
import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.feature.itinerary.ItineraryEditorViewModel;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

public abstract class ItineraryToolbarBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final OrientationAwareRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  protected ItineraryEditorViewModel viewModel;

  protected ItineraryToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView titleView, OrientationAwareRecyclerView recyclerView,
      TextView emptyView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ItineraryToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using whatever default binding component is currently set on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItineraryToolbarBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates the itinerary editor layout with no parent and without attaching it, so the caller
    // must place the returned root view itself.
    return (ItineraryToolbarBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdTable.activity_itinerary_editor, null, false, component);
  }
}
