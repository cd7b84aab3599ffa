/*
 * Pairs a pass/fail flag with an Airport that may be null; toString prints it under the label
 * Output.
 */
package app.trip.model

import com.telretec.triple.api.model.response.Airport

data class AirportCheckResult(
    val isOk: Boolean,
    val airport: Airport?
) {
    override fun toString(): String = "Output(isOk=$isOk, airport=$airport)"
}
