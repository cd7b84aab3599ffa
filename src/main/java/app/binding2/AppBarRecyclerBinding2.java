/*
 * Abstract data binding for the activity_poi_proposal layout. It exposes the app bar, image,
 * coordinator, recycler list and empty-state label as public final fields and holds a
 * PoiProposalViewModel presenter. The static inflate methods create it through
 * ViewDataBinding.inflateInternal and cast the resulting binding to this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.config.tokens.PoiProposalViewModel;
import app.di2.ResourceIdTable;

public abstract class AppBarRecyclerBinding2 extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyLabel;

  /**
   * Bound presenter variable; it is null until a subclass assigns it.
   */
  protected PoiProposalViewModel presenter;

  protected AppBarRecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView imageView, CoordinatorLayout coordinatorLayout,
      RecyclerView recyclerView, TextView emptyLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.imageView = imageView;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.emptyLabel = emptyLabel;
  }

  /**
   * Uses the default binding component from DataBindingUtil. The layout is created without a
   * parent, so the caller must add the root view to a hierarchy.
   */
  @NonNull
  public static AppBarRecyclerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppBarRecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
      Object _bindingComponent) {
    // The layout is inflated with no parent and not attached. The cast fails if activity_poi_proposal
    // maps to another binding type.
    return (AppBarRecyclerBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.activity_poi_proposal, null, false, _bindingComponent);
  }
}
