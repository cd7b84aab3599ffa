/*
 * Holds typed references to every view of one data-bound layout and offers static factories that
 * inflate it. The constructor receives the views already located and only stores them, passing the
 * binding component, root and observable-slot count up to ViewDataBinding. Both inflate overloads
 * end in ViewDataBinding.inflateInternal, which builds the concrete subclass for the layout. The
 * four protected variables are declared here for that subclass to assign and read while binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.ResourceIdTable;
import app.expense.ExpenseListAdapter;
import app.expense.HeaderAdapter;
import expenses.viewmodel.TripExpensesViewModel;

import com.google.android.material.appbar.AppBarLayout;

import java.text.DecimalFormat;

public abstract class CategoryTabType extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView hintText;

  /**
   * Binding variables with no setter in this class; they start null, so binding logic that reads
   * them must allow for null until they are assigned.
   */
  protected ExpenseListAdapter adapter;

  protected DecimalFormat decimalFormat;

  protected HeaderAdapter decorationAdapter;

  protected TripExpensesViewModel viewModel;

  /**
   * _localFieldCount is the number of observable-field slots the base class reserves for change
   * tracking; the views must already be resolved from the inflated root, since every field is
   * final and NonNull.
   */
  protected CategoryTabType(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, AppBarLayout appBarLayout, ImageView imageView,
      ConstraintLayout constraintLayout, ImageButton imageButton, TextView headerText,
      CoordinatorLayout coordinatorLayout, TextView infoText, RecyclerView listView, View divider,
      ImageButton backButton, TextView menuText, ImageButton closeButton, Toolbar toolbar,
      TextView actionText, LinearLayout bottomBar, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.appBarLayout = appBarLayout;
    this.imageView = imageView;
    this.constraintLayout = constraintLayout;
    this.imageButton = imageButton;
    this.headerText = headerText;
    this.coordinatorLayout = coordinatorLayout;
    this.infoText = infoText;
    this.listView = listView;
    this.divider = divider;
    this.backButton = backButton;
    this.menuText = menuText;
    this.closeButton = closeButton;
    this.toolbar = toolbar;
    this.actionText = actionText;
    this.bottomBar = bottomBar;
    this.hintText = hintText;
  }

  @NonNull
  public static CategoryTabType inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default binding component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryTabType inflate(@NonNull LayoutInflater inflater, Object _bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached; the
    // cast throws ClassCastException if the binding built for this layout is not a
    // CategoryTabType.
    return (CategoryTabType)ViewDataBinding.inflateInternal(inflater, ResourceIdTable.category_tab_type, null, false, _bindingComponent);
  }
}
