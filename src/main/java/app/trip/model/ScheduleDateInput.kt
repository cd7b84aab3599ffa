/*
 * Carries an optional name, required start and end Dates, and a scheduleSelected flag; toString
 * prints the label Input.
 */
package app.trip.model

import java.util.Date

data class ScheduleDateInput(
    val name: String?,
    val startDate: Date,
    val endDate: Date,
    val scheduleSelected: Boolean
) {
    override fun toString(): String =
        "Input(name=$name, startDate=$startDate, endDate=$endDate, scheduleSelected=$scheduleSelected)"
}
