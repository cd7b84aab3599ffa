// Stand-in for com.andexert.calendarlistview.library (the CalendarListview date picker, as the app's
// fork names it), which no registry serves. a_2 is the picker's controller: the shown month range,
// the selectable range and the selection callbacks. Written from its callers (TripScheduleActivity,
// SelectScheduleActivity).
package com.andexert.calendarlistview.library;

public interface a_2 {
    /** First year shown. */
    int Y();

    /** Month shown first, in year Y(). */
    DayPickerView.a_2 W0();

    /** Last year shown. */
    int x1();

    /** Month shown last, in year x1(). */
    DayPickerView.a_2 D1();

    /** False makes the days not selectable. */
    boolean isEnabled();

    /** The days that may be picked (first..last), or null for any day. */
    b_2.b_3<b_2.a_2> k2();

    /** A day was tapped; month is 0-based. */
    void N1(int year, int month, int day);

    /** The selection changed. */
    void A3(b_2.b_3<b_2.a_2> selectedDays);
}
