// Stand-in for com.andexert.calendarlistview.library (the CalendarListview date picker, as the app's
// fork names it), which no registry serves. b_2 holds the picker's value types: a_2 is one calendar
// day, b_3 the selected first/last pair. Written from its callers (TripScheduleActivity,
// SelectScheduleActivity).
package com.andexert.calendarlistview.library;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class b_2 {

    /** One calendar day; month is 0-based as in java.util.Calendar. */
    public static class a_2 implements Serializable, Comparable<a_2> {
        private final int year;
        private final int month;
        private final int day;

        public a_2(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public a_2(long timeInMillis) {
            this(calendarOf(timeInMillis));
        }

        public a_2(Calendar calendar) {
            this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        private static Calendar calendarOf(long timeInMillis) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeInMillis);
            return calendar;
        }

        /** The day at local midnight. */
        public Date g() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar.getTime();
        }

        /** The year. */
        public int n() {
            return year;
        }

        /** The 0-based month. */
        public int i() {
            return month;
        }

        /** The day of month. */
        public int j() {
            return day;
        }

        @Override
        public int compareTo(a_2 other) {
            if (year != other.year) return Integer.compare(year, other.year);
            if (month != other.month) return Integer.compare(month, other.month);
            return Integer.compare(day, other.day);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_2)) return false;
            a_2 other = (a_2) o;
            return year == other.year && month == other.month && day == other.day;
        }

        @Override
        public int hashCode() {
            return (year * 12 + month) * 31 + day;
        }
    }

    /** The selected range: b() is the first day, c() the last (null while only one day is picked). */
    public static class b_3<K> implements Serializable {
        private K first;
        private K last;

        public K b() {
            return first;
        }

        public K c() {
            return last;
        }

        public void d(K first) {
            this.first = first;
        }

        public void e(K last) {
            this.last = last;
        }
    }
}
