package com.telretec.triple.view

import app.trip.model.DateRangeOutput

/**
 * Passes the chosen dates and the launch state through to the activity.
 */
class SelectScheduleForCustomHotelResultAdapter(private val activity: TalveVexActivity) : Function2<DateRangeOutput, SelectScheduleForCustomHotelLaunchState, Unit> {

    override fun invoke(p1: DateRangeOutput, p2: SelectScheduleForCustomHotelLaunchState) {
        activity.onSelectScheduleForCustomHotelResult(p1, p2)
    }
}
