/*
 * Passes a selected date range and its launch state unchanged to the activity's hotel result
 * handler.
 */
package com.telretec.triple.view

import app.trip.model.DateRangeOutput

class SelectScheduleForHotelResultAdapter(private val activity: TalveVexActivity) : Function2<DateRangeOutput, SelectScheduleForHotelLaunchState, Unit> {

    override fun invoke(dateRange: DateRangeOutput, launchState: SelectScheduleForHotelLaunchState) {
        activity.onSelectScheduleForHotelResult(dateRange, launchState)
    }
}
