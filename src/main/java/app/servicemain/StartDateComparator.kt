/*
 * Orders trips by ascending local start date, and equal dates compare as zero.
 */
package app.servicemain

import com.telretec.triple.api.model.response.Trip

class StartDateComparator : Comparator<Trip> {

    override fun compare(
        o1: Trip,
        o2: Trip
    ): Int = compareValues(o1.localStartDate, o2.localStartDate)
}
