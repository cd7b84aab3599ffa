/*
 * Holds one trip and derives its display and status values from the stored fields each time they
 * are read, with the owner id taken from the "uid" key. Dates are local "yyyy.MM.dd" strings:
 * startDate and endDate parse them, dayCount builds on those, and the range texts pass the raw
 * strings to DateUtils2. Geotags drive the zone, region and multi-region checks, geotag styles
 * supply names and images, and the companion tells keyword trip ids apart from real ones.
 */
package com.telretec.triple.api.model.response

import app.util.DateUtils2
import com.google.gson.annotations.SerializedName
import annotations.Hidden
import java.io.Serializable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

data class Trip(

        val id: String,
        val done: Boolean,
        val uncertain: Boolean,
        @SerializedName("uid") val ownerId: String,
        val geotags: List<NamedGeotag>,
        val geotagStyles: List<GeotagStyle>,
        val dateInterval: Int? = null,
        val comment: String? = null,
        val timezone: String? = null,
        val localStartDate: String? = null,
        val localEndDate: String? = null,
        val companionCount: Int? = null,
        val poiCount: Int? = null,
        val tripTitle: String? = null

) : Serializable {

    fun isSingleGeotag(): Boolean {
        return geotags.size == 1
    }

    fun isDayTrip(): Boolean {
        // True only when both dates are present and their strings match exactly.
        return localStartDate != null && localEndDate != null && localStartDate == localEndDate
    }

    val startDate: LocalDate? get() {
        // Parses again on every read; text in any other layout makes LocalDate.parse throw, which
        // dayCount catches.
        return localStartDate?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy.MM.dd")) }
    }

    val endDate: LocalDate? get() {
        return localEndDate?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy.MM.dd")) }
    }

    val dayCount: Int get() {
        var count = 0
        try {

            val startDate = this.startDate
            val endDate = this.endDate

            if (startDate != null && endDate != null) {
                // Counts both ends: dates two days apart give 2 + 1 = 3, and equal dates give 1.
                count = (ChronoUnit.DAYS.between(startDate, endDate) + 1).toInt()
            }

        } catch (e: Exception) {
            // nothing to do
        }

        // Stays 0 when either date is missing or fails to parse; an end before the start gives
        // zero or a negative count.
        return count
    }

    val dateRangeText: String get() {
        return DateUtils2.formatDateStringRange(localStartDate, localEndDate)
    }

    val dateRangeWithNextYearText: String get() {
        return DateUtils2.formatDateStringRange(localStartDate, localEndDate, true)
    }

    val dateRangeWithNextYearAndDayOfWeekText: String get() {
        return DateUtils2.formatDateStringRangeWithWeekday(localStartDate, localEndDate, true)
    }

    // Only the first geotag counts, and only when it is a zone.
    val zoneId: ZoneId?
        get() {
            val geotag = geotags.firstOrNull()?.takeIf { it.isZone }
            return ZoneId.of(geotag?.id)
        }

    val regionId: String? get() {
        val geotag = geotags.firstOrNull()?.takeIf { it.isRegion }
        return geotag?.id
    }

    val destinationName: String get() {
        // Styles whose names or text is null are skipped, so an empty style list gives an empty
        // string, which title returns when tripTitle is null.
        return geotagStyles
                .mapNotNull { it.names?.text }
                .joinToString(separator = ", ")
    }

    val destinationImageUrls: List<String> get() {
        return geotagStyles
                .mapNotNull { it.backgroundSmallImage }
    }

    val destinationBackgroundSmallImage: String? get() {
        return geotagStyles.firstOrNull()?.backgroundSmallImage
    }

    val destinationLogoImageUrl: String? get() {
        return geotagStyles.firstOrNull()?.logoImageUrl
    }

    val title: String get() {
        return tripTitle ?: destinationName
    }

    fun isUpcoming(): Boolean {
        return !done
    }

    val status: TripStatus get() {
        // Checks run in order, so done outranks everything and uncertain outranks dateInterval;
        // e.g. 2 gives ING, -5 gives BEFORE, -3 through 0 give BEFORE_IN_3DAY, and null gives
        // NO_TRIP.
        return if (done) {
            TripStatus.END
        } else if (uncertain) {
            TripStatus.NO_TRIP
        } else if ((dateInterval ?: 0) >= 1) {
            TripStatus.ING
        } else if ((dateInterval ?: 0) < -3) {
            TripStatus.BEFORE
        } else if (dateInterval != null) {
            TripStatus.BEFORE_IN_3DAY
        } else {
            TripStatus.NO_TRIP
        }
    }

    val hasMember: Boolean get() {
        return (companionCount ?: 0) > 0
    }

    val hasZone: Boolean get() {
        if (geotags.isEmpty()) {
            return false
        }

        return geotags.any { it.isZone }
    }

    enum class TripStatus {

        NO_TRIP,
        BEFORE,
        BEFORE_IN_3DAY,
        ING,
        END;

        companion object {

            fun fromName(name: String): TripStatus {
                // Matches ignoring case, so "ing" gives ING; any unknown name falls back to
                // NO_TRIP.
                return entries
                        .find { it.name.equals(name, true) } ?: NO_TRIP
            }

            fun toEventParam(status: TripStatus?): String? {
                // A null status and NO_TRIP both give null, and both pre-trip states share one
                // label.
                return status?.let {
                    when (it) {
                        NO_TRIP -> null
                        BEFORE -> "여행전"
                        BEFORE_IN_3DAY -> "여행전"
                        ING -> "여행중"
                        END -> "여행후"
                    }
                }
            }
        }
    }

    val showDestinationLogoImage: Boolean get() {
        // Also true for an empty list, unlike isSingleGeotag, which needs exactly one.
        return geotags.size <= 1
    }

    companion object {

        @Hidden
        val LAST_TRIP = "last"

        private const val LATEST_TRIP = "latest"
        private const val UPCOMING_TRIP = "upcoming"

        fun isLatestTrip(tripId: String?): Boolean {
            return LATEST_TRIP == tripId || LAST_TRIP == tripId
        }

        fun isUpcomingTrip(tripId: String?): Boolean {
            return UPCOMING_TRIP == tripId
        }

        fun isActualTrip(tripId: String?): Boolean {
            // A real trip id is any non-null value other than "last", "latest" or "upcoming".
            return tripId != null && !isLatestTrip(tripId) && !isUpcomingTrip(tripId)
        }
    }
}

fun Trip?.isMultiRegion(): Boolean {
    // A null trip, or one with at most one geotag, gives false.
    return (this?.geotags?.size ?: 0) > 1
}
