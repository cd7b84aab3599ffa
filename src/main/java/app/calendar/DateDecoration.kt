package app.calendar

/**
 * Gives the calendar (DayPickerView) the marks of one day. month is 1-based; null leaves the day
 * undecorated.
 */
interface DateDecoration {
    fun getDecoration(year: Int, month: Int, day: Int): DayDecoration?
}
