/*
 * Holds typed references to the eleven views of the activity_trip_expenses_settle layout and
 * inflates that layout through the data binding runtime. The constructor only stores the views it
 * receives. Both static factories end in the same inflateInternal call, made with no parent.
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

import com.google.android.material.appbar.AppBarLayout;

import app.di2.ResourceIdTable;
import app.expense.ExpenseDetailAdapter;
import app.expense.ExpenseSummaryAdapter;
import expenses.viewmodel.TripExpensesSettleViewModel;

public abstract class AppBarToolbarBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView hintText;

  /**
   * Bound variables kept for subclasses; nothing in this class reads or writes them.
   */
  protected TripExpensesSettleViewModel viewModel;

  protected ExpenseDetailAdapter dataState;

  protected ExpenseSummaryAdapter dataFlag;

  /**
   * _localFieldCount goes to the base binding, which uses it to size its table of observed fields;
   * each view argument is stored unchanged in its final field.
   */
  protected AppBarToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, LinearLayout contentContainer, ImageButton backButton,
      ImageView logoImage, TextView titleText, View dividerView, TextView subtitleText,
      LinearLayout footerContainer, Toolbar toolbar, TextView badgeText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.contentContainer = contentContainer;
    this.backButton = backButton;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
    this.footerContainer = footerContainer;
    this.toolbar = toolbar;
    this.badgeText = badgeText;
    this.hintText = hintText;
  }

  @NonNull
  public static AppBarToolbarBinding inflateDefault(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, so callers that need no custom adapters do
    // not have to pass one.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppBarToolbarBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned root is detached, and the caller
    // must add it to a window or parent.
    return (AppBarToolbarBinding)inflateInternal(inflater, ResourceIdTable.activity_trip_expenses_settle, null, false, bindingComponent);
  }

}
