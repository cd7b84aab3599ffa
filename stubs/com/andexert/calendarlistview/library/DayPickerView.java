// Stand-in for com.andexert.calendarlistview.library.DayPickerView (the CalendarListview date
// picker, as the app's fork names it), which no registry serves. A vertical list of months between
// the controller's first and last month; tapping days picks a first..last range. Written from its
// callers (TripScheduleActivity, SelectScheduleActivity, CalendarBinding, CalendarRangeBinding).
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.DateDecoration;
import app.calendar.DayDecoration;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Shows a vertical RecyclerView of months, from the controller's first year and month through its
 * last, counting each month as year * 12 + month; nothing is listed until setController sets the
 * adapter. Each month is a "year.month" title over a seven-column grid that starts on Sunday. Its
 * day cells show decoration labels and colours, holiday colouring, and the selection in dark grey
 * with white text; days outside the controller's range are dimmed and ignore taps. A tap, or X1,
 * updates the shared selectedDays object in place, reports to the controller through N1 and A3,
 * and redraws every month.
 */
public class DayPickerView extends RecyclerView {

    /** The months, in java.util.Calendar order (ordinal = Calendar.MONTH). */
    public enum a_2 {
        JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER
    }

    private static final int SELECTED_COLOR = 0xFF3A3A3A;
    private static final int HOLIDAY_COLOR = 0xFFE8372F;

    private com.andexert.calendarlistview.library.a_2 controller;
    private b_2.b_3<b_2.a_2> selectedDays = new b_2.b_3<>();
    private DateDecoration dateDecoration;
    private final Set<String> holidays = new HashSet<>();

    public DayPickerView(@NonNull Context context) {
        this(context, null);
    }

    public DayPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Builds the month list from the controller's range. */
    public void setController(com.andexert.calendarlistview.library.a_2 controller) {
        this.controller = controller;
        setAdapter(new MonthAdapter());
    }

    /** Shows the given selection (the same object is kept and updated by later taps). */
    public void setDateRange(b_2.b_3<b_2.a_2> selectedDays) {
        this.selectedDays = selectedDays != null ? selectedDays : new b_2.b_3<>();
        refresh();
    }

    /** Scrolls to the month of date. */
    public void W1(Date date) {
        if (controller == null || date == null) return;
        int position = monthPosition(new b_2.a_2(date.getTime()));
        if (position >= 0) scrollToPosition(position);
    }

    /** Selects start..end (a single day when they are equal), reports it and scrolls to start. */
    public void X1(Date start, Date end) {
        if (start == null) return;
        b_2.a_2 first = new b_2.a_2(start.getTime());
        b_2.a_2 last = end != null ? new b_2.a_2(end.getTime()) : null;
        selectedDays.d(first);
        selectedDays.e(last != null && last.compareTo(first) > 0 ? last : null);
        if (controller != null) controller.A3(selectedDays);
        refresh();
        W1(start);
    }

    public void setDateDecoration(DateDecoration dateDecoration) {
        this.dateDecoration = dateDecoration;
        refresh();
    }

    /** Holiday dates as yyyy-MM-dd; their numbers are drawn in the holiday colour. */
    public void setPublicHolidays(Collection<String> dates) {
        holidays.clear();
        if (dates != null) holidays.addAll(dates);
        refresh();
    }

    private void refresh() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private int firstMonthIndex() {
        return controller.Y() * 12 + controller.W0().ordinal();
    }

    private int monthCount() {
        int count = controller.x1() * 12 + controller.D1().ordinal() - firstMonthIndex() + 1;
        return Math.max(count, 0);
    }

    private int monthPosition(b_2.a_2 day) {
        int position = day.n() * 12 + day.i() - firstMonthIndex();
        return position < monthCount() ? position : -1;
    }

    private boolean isSelectable(b_2.a_2 day) {
        if (!controller.isEnabled()) return false;
        b_2.b_3<b_2.a_2> range = controller.k2();
        if (range == null) return true;
        b_2.a_2 from = range.b();
        b_2.a_2 to = range.c();
        return (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
    }

    private boolean isSelected(b_2.a_2 day) {
        b_2.a_2 first = selectedDays.b();
        if (first == null) return false;
        b_2.a_2 last = selectedDays.c();
        if (last == null) return day.equals(first);
        return day.compareTo(first) >= 0 && day.compareTo(last) <= 0;
    }

    /** A tap starts a new range, or ends the open one when it falls after its first day. */
    private void onDayClicked(b_2.a_2 day) {
        b_2.a_2 first = selectedDays.b();
        if (first == null || selectedDays.c() != null || day.compareTo(first) < 0) {
            selectedDays.d(day);
            selectedDays.e(null);
        } else if (day.compareTo(first) > 0) {
            selectedDays.e(day);
        }
        controller.N1(day.n(), day.i(), day.j());
        controller.A3(selectedDays);
        refresh();
    }

    private class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {
        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MonthHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            int index = firstMonthIndex() + position;
            holder.bind(index / 12, index % 12);
        }

        @Override
        public int getItemCount() {
            return controller == null ? 0 : monthCount();
        }
    }

    private class MonthHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final GridLayout grid;

        MonthHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            grid = new GridLayout(context);
            grid.setColumnCount(7);
            root.addView(title);
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(int year, int month) {
            title.setText(String.format(Locale.getDefault(), "%d.%d", year, month + 1));
            grid.removeAllViews();
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, 1);
            int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < offset; i++) grid.addView(new View(itemView.getContext()), cellParams());
            for (int d = 1; d <= days; d++) grid.addView(dayCell(new b_2.a_2(year, month, d)), cellParams());
        }

        private GridLayout.LayoutParams cellParams() {
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            return params;
        }

        private TextView dayCell(b_2.a_2 day) {
            TextView cell = new TextView(itemView.getContext());
            cell.setGravity(Gravity.CENTER);
            String dateString = String.format(Locale.US, "%04d-%02d-%02d", day.n(), day.i() + 1, day.j());
            DayDecoration decoration = dateDecoration != null ? dateDecoration.getDecoration(day.n(), day.i() + 1, day.j()) : null;
            SpannableStringBuilder text = new SpannableStringBuilder(String.valueOf(day.j()));
            if (decoration != null && decoration.getLabel() != null) {
                int start = text.length() + 1;
                text.append("\n").append(decoration.getLabel());
                if (decoration.getLabelColor() != 0) {
                    text.setSpan(new ForegroundColorSpan(decoration.getLabelColor()), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            cell.setText(text);
            if (holidays.contains(dateString)) cell.setTextColor(HOLIDAY_COLOR);
            if (decoration != null) {
                int background = firstNonZero(decoration.getSingleDayColor(), decoration.getStartColor(),
                        decoration.getEndColor(), decoration.getMiddleColor());
                if (background != 0) cell.setBackgroundColor(background);
            }
            if (isSelected(day)) {
                cell.setBackgroundColor(SELECTED_COLOR);
                cell.setTextColor(Color.WHITE);
            }
            if (isSelectable(day)) {
                cell.setOnClickListener(v -> onDayClicked(day));
            } else {
                cell.setAlpha(0.3f);
            }
            return cell;
        }

        private int firstNonZero(int... colors) {
            for (int color : colors) if (color != 0) return color;
            return 0;
        }
    }
}
