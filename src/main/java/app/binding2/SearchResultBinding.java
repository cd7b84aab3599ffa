/*
 * Abstract data-binding holder for the common report layout, keeping ten child views and a
 * view-model slot. Its static inflate methods inflate that layout with no parent and return the
 * concrete binding the data-binding library creates, cast to this type. Subclasses implement
 * setViewModel to store and bind the model.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import feature.report.CommonReportViewModel;
import app.di2.ResourceIdTable;

public abstract class SearchResultBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EditText queryInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Starts null and is set only through setViewModel.
   */
  protected CommonReportViewModel viewModel;

  protected SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ImageButton closeButton, EditText searchInput,
      CoordinatorLayout coordinator, EditText queryInput, ImageView clearIcon,
      LinearLayout filterContainer, TextView emptyText, Button confirmButton,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
    this.searchInput = searchInput;
    this.coordinator = coordinator;
    this.queryInput = queryInput;
    this.clearIcon = clearIcon;
    this.filterContainer = filterContainer;
    this.emptyText = emptyText;
    this.confirmButton = confirmButton;
    this.rootLayout = rootLayout;
  }

  /**
   * Callers set the model through this after inflating.
   */
  public abstract void setViewModel(CommonReportViewModel viewModel);

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component registered with DataBindingUtil, which is null if none
    // has been set.
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchResultBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null parent and no attach, the root gets no parent layout params, and the caller must
    // attach it. The cast throws if the layout maps to a binding of another class.
    return (SearchResultBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdTable.activity_common_report, null, false, component);
  }
}
