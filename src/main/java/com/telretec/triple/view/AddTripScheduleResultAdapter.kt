package com.telretec.triple.view

import app.trip.model.AddTripScheduleOutput

/**
 * Forwards every AddTripScheduleOutput unchanged to the activity's result handler.
 */
class AddTripScheduleResultAdapter(private val activity: TalveVexActivity) : Function1<AddTripScheduleOutput, Unit> {

    override fun invoke(p1: AddTripScheduleOutput) {
        activity.onAddTripScheduleResult(p1)
    }
}
