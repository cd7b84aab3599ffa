package app.community

import analytics2.AnalyticsEventSender
import app.di2.ResourceIds2

/**
 * Each callback sends one calendar event id with no parameters and returns what send returns.
 */
class CalendarEventTracker(
    private val interaction: AnalyticsEventSender
) : CalendarEvents {

    override fun onCalendarOpened() =
        interaction.send(ResourceIds2.CALENDAR_OPENED)

    override fun onCalendarDayTapped() =
        interaction.send(ResourceIds2.CALENDAR_DAY_TAPPED)

    override fun onCalendarMonthChanged() =
        interaction.send(ResourceIds2.CALENDAR_MONTH_CHANGED)

    override fun onCalendarEventAdded() =
        interaction.send(ResourceIds2.CALENDAR_EVENT_ADDED)
}
