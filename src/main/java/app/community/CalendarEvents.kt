/*
 * These are the calendar interaction callbacks that CalendarEventTracker turns into analytics
 * events.
 */
package app.community

interface CalendarEvents {
    fun onCalendarOpened()
    fun onCalendarDayTapped()
    fun onCalendarMonthChanged()
    fun onCalendarEventAdded()
}
