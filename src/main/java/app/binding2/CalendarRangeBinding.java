/*
 * Inflates or wraps the calendar range layout and puts its eight required child views into final
 * fields, with a CoordinatorLayout as the root. Both inflate overloads end in bind, and bind can
 * also be called directly on a view that is already inflated. bind looks up each id in turn and
 * throws a NullPointerException naming the first one it cannot find, so a constructed binding
 * always holds non-null views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.andexert.calendarlistview.library.DayPickerView;
import com.google.android.material.appbar.AppBarLayout;
import res.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarRangeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final DayPickerView calendar;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView selectedText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView completeButton;

  private CalendarRangeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView dateText, @NonNull DayPickerView calendar, @NonNull TextView startDateText,
      @NonNull TextView endDateText, @NonNull TextView selectedText, @NonNull Toolbar toolbar,
      @NonNull TextView completeButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dateText = dateText;
    this.calendar = calendar;
    this.startDateText = startDateText;
    this.endDateText = endDateText;
    this.selectedText = selectedText;
    this.toolbar = toolbar;
    this.completeButton = completeButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false gives the root its layout params from
    // the parent and still returns the layout's own root; passing true would return the parent
    // itself, which bind could not cast.
    View root = inflater.inflate(R.layout.calendar_range, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarRangeBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the root's descendants. The first null breaks out of the
      // labelled block, so later ids are never searched once one is missing.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.calendar;
      DayPickerView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.start_date_text;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.end_date_text;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.selected_text;
      TextView selectedText = ViewBindings.findChildViewById(rootView, id);
      if (selectedText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.complete_button;
      TextView completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CoordinatorLayout; binding any other view type
      // throws ClassCastException here.
      return new CalendarRangeBinding((CoordinatorLayout) rootView, appBar, dateText, calendar,
          startDateText, endDateText, selectedText, toolbar, completeButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
