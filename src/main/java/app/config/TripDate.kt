/*
 * Parses a trip's local start or end date, in yyyy.MM.dd form, into a Date that may be null.
 */
package app.config

import com.telretec.triple.api.model.response.Trip
import app.util.DateUtils2
import java.util.Date

fun Trip.parseStartDate(): Date? {
    return DateUtils2.parseDate(this.localStartDate, "yyyy.MM.dd")
}

fun Trip.parseEndDate(): Date? {
    return DateUtils2.parseDate(this.localEndDate, "yyyy.MM.dd")
}
