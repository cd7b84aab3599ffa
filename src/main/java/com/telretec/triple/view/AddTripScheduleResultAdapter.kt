package com.telretec.triple.view

import app.trip.model.TripOutput

/**
 * Forwards every TripOutput unchanged to the activity's result handler.
 */
class AddTripScheduleResultAdapter(private val activity: TalveVexActivity) : Function1<TripOutput, Unit> {

    override fun invoke(output: TripOutput) {
        activity.onAddTripScheduleResult(output)
    }
}
