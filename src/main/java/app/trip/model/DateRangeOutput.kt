/*
 * Holds a required start and end Date; toString prints it under the label Output.
 */
package app.trip.model

import java.util.Date

data class DateRangeOutput(
    val startDate: Date,
    val endDate: Date
) {
    override fun toString(): String = "Output(startDate=$startDate, endDate=$endDate)"
}
