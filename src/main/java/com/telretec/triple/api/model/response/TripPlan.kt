/*
 * Pairs a trip with its plans, which can be filtered by day on request.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class TripPlan(val trip: Trip, val plans: List<Plan>) : Serializable {

    /**
     * Keeps list order; empty if none match.
     */
    fun getDailyPlans(day: Int): List<Plan> {
        val result = mutableListOf<Plan>()
        plans.forEach {
            if (it.day == day) {
                result.add(it)
            }
        }
        return result
    }

}
