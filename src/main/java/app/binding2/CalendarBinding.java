/*
 * Holds typed references to the views of the date-selection calendar layout so that callers do not
 * repeat lookups. Either inflate overload inflates the layout and hands the root to bind. bind
 * looks up all twelve child views by id and builds the instance through the private constructor,
 * and getRoot then returns the CoordinatorLayout root. Every field is final and set once. If any
 * view is missing, bind throws instead of returning a partial binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.andexert.calendarlistview.library.DayPickerView;
import com.google.android.material.appbar.AppBarLayout;

import app.R;

// 날짜 선택 캘린더 화면 View Binding
public final class CalendarBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView; // 루트 레이아웃 참조
    @NonNull public final AppBarLayout appBar;
    @NonNull public final TextView titleView;
    @NonNull public final LinearLayout container;
    @NonNull public final DayPickerView dayPicker; // 날짜 선택 그리드
    @NonNull public final Button confirmButton;
    @NonNull public final TextView subtitleView;
    /**
     * Bound to the view with id divider, while dividerBottom uses divider_bottom.
     */
    @NonNull public final View dividerTop;
    @NonNull public final View dividerBottom;
    @NonNull public final Toolbar toolbar; // 툴바
    @NonNull public final TextView deleteSchedule;
    @NonNull public final View completeButtonLayout;
    @NonNull public final TextView descriptionText;

    /**
     * Parameters put the two dividers before subtitleView, unlike the field order, so bind passes
     * its arguments in this signature's order and the constructor assigns them by name.
     */
    private CalendarBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull TextView titleView,
            @NonNull LinearLayout container, @NonNull DayPickerView dayPicker, @NonNull Button confirmButton,
                            @NonNull View dividerTop, @NonNull View dividerBottom,
                            @NonNull TextView subtitleView, @NonNull Toolbar toolbar, @NonNull TextView deleteSchedule,
                            @NonNull View completeButtonLayout, @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.titleView = titleView;
        this.container = container;
        this.dayPicker = dayPicker;
        this.confirmButton = confirmButton;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
        this.deleteSchedule = deleteSchedule;
        this.completeButtonLayout = completeButtonLayout;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent. Attaching happens afterwards through addView, and a given parent still supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.calendar_feedback_date_select_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarBinding bind(@NonNull View rootView) {
        // 찾지 못한 뷰의 ID를 예외 메시지에 쓰기 위해 마지막으로 조회한 ID를 보관
        int id;
        // Each lookup stores its id in id before searching. When a check fails, the nested ifs
        // fall straight through to the throw with id still holding the first missing view.
        AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id = R.id.app_bar);
        if (appBar != null) {
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id = R.id.title_view);
            if (titleView != null) {
                LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id = R.id.container);
                if (container != null) {
                    DayPickerView dayPicker = (DayPickerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id = R.id.day_picker);
                    if (dayPicker != null) {
                        Button confirmButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id = R.id.confirm_button);
                        if (confirmButton != null) {

                            View dividerTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id = R.id.divider);
                            if (dividerTop != null) {
                                View dividerBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id = R.id.divider_bottom);
                                if (dividerBottom != null) {
                                    TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id = R.id.subtitle_view);
                                    if (subtitleView != null) {
                                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
                                        if (toolbar != null) {
                                            TextView deleteSchedule = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id = R.id.delete_schedule);
                                            // The last three lookups are chained with ternaries,
                                            // so a view is searched only when the one before it
                                            // was found. For example, if complete_button_layout is
                                            // missing, description_text is never looked up and the
                                            // exception names complete_button_layout.
                                            View completeButtonLayout = deleteSchedule == null ? null : androidx.viewbinding.ViewBindings.findChildViewById(rootView, id = R.id.complete_button_layout);
                                            TextView descriptionText = completeButtonLayout == null ? null : (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id = R.id.description_text);
                                            if (deleteSchedule != null && completeButtonLayout != null && descriptionText != null) {
                                                // The cast expects the inflated root to be a
                                                // CoordinatorLayout; any other root type throws
                                                // ClassCastException here.
                                                return new CalendarBinding((CoordinatorLayout) rootView, appBar, titleView, container,
                                                        dayPicker, confirmButton, dividerTop,
                                                        dividerBottom, subtitleView, toolbar, deleteSchedule,
                                                        completeButtonLayout, descriptionText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId;
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
