/*
 * Holds the views of the activity_clip layout: a coordinator layout with a top bar and back
 * button, a dim overlay, a header with title and subtitle above a NestedRecyclerView, and a footer
 * with a divider and a RecyclerView. The class is abstract; a concrete subclass passes every view
 * to the protected constructor. The one-argument inflate uses the default binding component and
 * delegates to the deprecated overload, which inflates without a parent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.ResourceIdTable;

import com.telretec.triple.view.widget.recyclerview.NestedRecyclerView;

public abstract class ItineraryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final View dimView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final NestedRecyclerView nestedRecyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  protected ItineraryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, View dimView, ConstraintLayout topLayout,
      CoordinatorLayout coordinatorLayout, TextView titleView, ConstraintLayout headerLayout,
      TextView subtitleView, NestedRecyclerView nestedRecyclerView, View divider,
      ConstraintLayout footerLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.dimView = dimView;
    this.topLayout = topLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.titleView = titleView;
    this.headerLayout = headerLayout;
    this.subtitleView = subtitleView;
    this.nestedRecyclerView = nestedRecyclerView;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ItineraryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItineraryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      Object _bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the root comes back detached and its
    // layout_ attributes are not turned into LayoutParams; the caller must attach getRoot()
    // itself.
    return (ItineraryHeaderBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.activity_clip, null, false, _bindingComponent);
  }
}
