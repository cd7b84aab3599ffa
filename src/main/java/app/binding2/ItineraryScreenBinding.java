/*
 * Holds the views of the trip expense form screen and a protected field for its
 * TripExpenseFormViewModel. Most views are handed in by a concrete subclass through one long
 * constructor. Seven more are looked up by id under the root inside that constructor. The static
 * inflate methods build an instance from the activity_trip_expense_form layout, and the
 * one-argument overload forwards to the deprecated one with the default component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.AppResources.ResourceIdTable;
import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.view.widget.EllipsizingTextView;
import com.telretec.triple.view.widget.NumericEditText;
import expenses.viewmodel.TripExpenseFormViewModel;

public abstract class ItineraryScreenBinding extends ViewDataBinding {
  /**
   * Left for the concrete subclass to set and read while binding; nothing here assigns it.
   */
  protected TripExpenseFormViewModel viewModel;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final NumericEditText numericInput;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView actionRow;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final TextView sectionOne;

  @NonNull
  public final LinearLayout sectionOneLayout;

  @NonNull
  public final TextView sectionTwoText;

  @NonNull
  public final LinearLayout sectionTwoLayout;

  @NonNull
  public final TextView sectionThreeText;

  @NonNull
  public final LinearLayout sectionThreeLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout sectionFour;

  @NonNull
  public final LinearLayout itemList;

  @NonNull
  public final TextView sectionFiveText;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final EllipsizingTextView summaryText;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final EditText dateText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final CheckBox selectAllCheck;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout sectionFive;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView totalText;

  // Views the activity reads directly; looked up by id in the root.
  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final LinearLayout participantsLayout;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView tripExpensesPlayerText;

  @NonNull
  public final TextView tripExpensesCompanionText;

  @NonNull
  public final TextView addParticipantsButton;

  /**
   * Arguments are assigned one to one to the final fields of the same names, so their order must
   * match what the concrete subclass passes, which is not the field declaration order.
   */
  protected ItineraryScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView descriptionText,
      NumericEditText numericInput, View divider, ConstraintLayout header, TextView titleText, ConstraintLayout footer,
      AppBarLayout appBar, RecyclerView actionRow, LinearLayout contentLayout, RecyclerView secondList, ImageButton closeButton,
      RecyclerView thirdList, TextView sectionOne, LinearLayout sectionOneLayout, TextView sectionTwoText,
      LinearLayout sectionTwoLayout, TextView sectionThreeText, LinearLayout sectionThreeLayout, View separator,
      LinearLayout sectionFour, LinearLayout itemList, TextView sectionFiveText, LinearLayout footerRow,
      EllipsizingTextView summaryText, ImageButton clearButton, EditText dateText, TextView priceText, CheckBox selectAllCheck,
      TextView titleLabel, TextView subtitleLabel, RelativeLayout bottomBar, NestedScrollView scrollContainer,
      LinearLayout bottomLayout, Button confirmButton, ConstraintLayout sectionFive, Toolbar toolbar, TextView toolbarTitle,
      TextView totalText) {
    // The superclass receives the local field count, the number of observable slots the concrete
    // subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.numericInput = numericInput;
    this.divider = divider;
    this.header = header;
    this.titleText = titleText;
    this.footer = footer;
    this.appBar = appBar;
    this.actionRow = actionRow;
    this.contentLayout = contentLayout;
    this.secondList = secondList;
    this.closeButton = closeButton;
    this.thirdList = thirdList;
    this.sectionOne = sectionOne;
    this.sectionOneLayout = sectionOneLayout;
    this.sectionTwoText = sectionTwoText;
    this.sectionTwoLayout = sectionTwoLayout;
    this.sectionThreeText = sectionThreeText;
    this.sectionThreeLayout = sectionThreeLayout;
    this.separator = separator;
    this.sectionFour = sectionFour;
    this.itemList = itemList;
    this.sectionFiveText = sectionFiveText;
    this.footerRow = footerRow;
    this.summaryText = summaryText;
    this.clearButton = clearButton;
    this.dateText = dateText;
    this.priceText = priceText;
    this.selectAllCheck = selectAllCheck;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.bottomBar = bottomBar;
    this.scrollContainer = scrollContainer;
    this.bottomLayout = bottomLayout;
    this.confirmButton = confirmButton;
    this.sectionFive = sectionFive;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.totalText = totalText;
    // The lookups run after the super call, against the root passed in, so these views must sit
    // somewhere inside that root's tree to be found.
    this.amountLayout = _root.findViewById(com.telretec.triple.R.id.amountLayout);
    this.categoryLayout = _root.findViewById(com.telretec.triple.R.id.categoryLayout);
    this.participantsLayout = _root.findViewById(com.telretec.triple.R.id.participantsLayout);
    this.labelLayout = _root.findViewById(com.telretec.triple.R.id.labelLayout);
    this.tripExpensesPlayerText = _root.findViewById(com.telretec.triple.R.id.tripExpensesPlayerText);
    this.tripExpensesCompanionText = _root.findViewById(com.telretec.triple.R.id.tripExpensesCompanionText);
    this.addParticipantsButton = _root.findViewById(com.telretec.triple.R.id.addParticipantsButton);
  }

  @Deprecated
  @NonNull
  public static ItineraryScreenBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Passes no parent and false for attaching, so the caller adds the root view itself; the cast
    // assumes the runtime maps this layout to a subclass of this type.
    return (ItineraryScreenBinding) ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.activity_trip_expense_form, null, false, component);
  }

  /**
   * Delegates to the deprecated overload, passing the component returned by DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static ItineraryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever was last set on DataBindingUtil, which may be null if none
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
