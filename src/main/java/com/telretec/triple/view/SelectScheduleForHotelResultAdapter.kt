package com.telretec.triple.view

import app.trip.model.DateRangeOutput

class SelectScheduleForHotelResultAdapter(private val activity: TalveVexActivity) : Function2<DateRangeOutput, SelectScheduleForHotelLaunchState, Unit> {

    /**
     * Forwards the date range together with its launch state, unchanged.
     */
    override fun invoke(p1: DateRangeOutput, p2: SelectScheduleForHotelLaunchState) {
        activity.onSelectScheduleForHotelResult(p1, p2)
    }
}
