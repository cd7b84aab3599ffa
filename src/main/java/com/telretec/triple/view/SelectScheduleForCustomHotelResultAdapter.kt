/*
 * Passes a selected date range, together with the launch state it came with, unchanged to the
 * activity's custom-hotel result handler.
 */
package com.telretec.triple.view

import app.trip.model.DateRangeOutput

class SelectScheduleForCustomHotelResultAdapter(private val activity: TalveVexActivity) : Function2<DateRangeOutput, SelectScheduleForCustomHotelLaunchState, Unit> {

    override fun invoke(dateRange: DateRangeOutput, launchState: SelectScheduleForCustomHotelLaunchState) {
        activity.onSelectScheduleForCustomHotelResult(dateRange, launchState)
    }
}
