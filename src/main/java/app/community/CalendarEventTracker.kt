/*
 * Turns each calendar interaction into one analytics event, sent through the injected
 * AnalyticsEventSender with a string resource id as the event key and no parameters.
 */
package app.community

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import app.di2.ResourceIds2

class CalendarEventTracker(
    private val interaction: AnalyticsEventSender
) : CalendarEvents {

    override fun onCalendarOpened() =
        interaction.send(R.string.CALENDAR_OPENED)

    override fun onCalendarDayTapped() =
        interaction.send(R.string.CALENDAR_DAY_TAPPED)

    override fun onCalendarMonthChanged() =
        interaction.send(R.string.CALENDAR_MONTH_CHANGED)

    override fun onCalendarEventAdded() =
        interaction.send(R.string.CALENDAR_EVENT_ADDED)
}
