/*
 * Chooses and applies the rule that picks recommended photos and videos for the media picker.
 * determine maps the picker input's mode to one criteria object, falling back to NullCriteria when
 * the input, region or geofence is missing. filter then narrows a media list by shooting period,
 * by position inside a region's geometry, or by distance from a point. Each criteria carries its
 * RecommendType, which holds the matching text resource and event label.
 */
package com.telretec.triple.feature.localmedia

import android.content.res.Resources
import app.localmedia.Media
import app.logging.Logger
import app.logic.GeotagLogic
import app.res.Integers
import app.util.DistanceUtils
import com.telretec.triple.api.model.response.geo.GeoJsonGeometry
import com.telretec.triple.feature.localmedia.MediaPickerActivity.PickerMode
import com.telretec.triple.util.DateUtil
import com.telretec.triple.util.GeoContainment
import java.time.ZoneId

internal sealed class RecommendationCriteria(val recommendType: RecommendType) {
    /**
     * Returns the subset of list that matches, in the order it should be shown.
     */
    abstract fun filter(list: List<Media>): List<Media>

    object NullCriteria : RecommendationCriteria(RecommendType.NULL) {
        override fun filter(list: List<Media>): List<Media> = emptyList()
    }

    class PeriodCriteria(
        private val startDate: String?,
        private val endDate: String?,
    ) : RecommendationCriteria(RecommendType.PERIOD) {
        override fun filter(list: List<Media>): List<Media> {
            // Both bounds are required; an open-ended period recommends nothing.
            if (startDate == null || endDate == null) {
                return emptyList()
            }

            // Bounds are epoch milliseconds in the device time zone. start is midnight at the
            // start of startDate, and the exclusive end is the midnight after endDate, so a photo
            // taken at 23:59 on the end date still matches. Media without dateTaken never match.
            val start = DateUtil.parseDate(startDate, "yyyy.MM.dd").atStartOfDay(ZoneId.systemDefault()).toEpochSecond() * 1000
            val end = DateUtil.parseDate(endDate, "yyyy.MM.dd").plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() * 1000

            return list.filter { media ->
                media.dateTaken?.let { start <= it && it < end } ?: false
            }
        }
    }

    class GeometryCriteria(
        private val geoJson: GeoJsonGeometry,
        private val latitude: Double?,
        private val longitude: Double?
    ) : RecommendationCriteria(RecommendType.GEOMETRY_CONTAINS) {
        override fun filter(list: List<Media>): List<Media> {
            // Media without coordinates are dropped before the containment test.
            val resultList = list.mapNotNull { media ->
                val mediaLatitude = media.latitude ?: return@mapNotNull null
                val mediaLongitude = media.longitude ?: return@mapNotNull null

                if (GeoContainment.containsPoint(mediaLatitude, mediaLongitude, geoJson, true)) {
                    // With a reference point, matches are ranked by distance from it. Without one,
                    // every match gets Float.MAX_VALUE, and the stable sort keeps them in input
                    // order.
                    media to if (latitude != null && longitude != null) {
                        DistanceUtils.distanceMeters(latitude, longitude, mediaLatitude, mediaLongitude)
                    } else {
                        Float.MAX_VALUE
                    }
                } else {
                    null
                }
            }
                .sortedWith(compareBy { it.second })
                .map { it.first }

            return resultList
        }
    }

    class NearLocationCriteria(
        private val maxDistance: Int,
        private val latitude: Double?,
        private val longitude: Double?
    ) : RecommendationCriteria(RecommendType.NEAR_LOCATION) {
        override fun filter(list: List<Media>): List<Media> {
            // Unlike GeometryCriteria, a missing reference point here means no recommendations at
            // all.
            if (latitude == null || longitude == null) {
                return emptyList()
            }

            return list.asSequence()
                .map { media ->
                    val mediaLatitude = media.latitude
                    val mediaLongitude = media.longitude

                    media to if (mediaLatitude != null && mediaLongitude != null) {
                        DistanceUtils.distanceMeters(latitude, longitude, mediaLatitude, mediaLongitude)
                    } else {
                        null
                    }
                }
                .filter {
                    val mediaDistance = it.second
                    // The distance in meters is compared strictly with maxDistance, so media
                    // exactly at the limit are excluded, as are media without coordinates.
                    mediaDistance != null && mediaDistance < maxDistance
                }
                .sortedWith(compareBy { it.second })
                .map { it.first }
                .toList()
        }
    }

    companion object {
        suspend fun determine(
            resources: Resources,
            geotagLogic: GeotagLogic,
            input: MediaPickerInput?
        ): RecommendationCriteria {
            if (input == null) {
                return NullCriteria
            }

            return when (input.loadType) {
                // FOR_REVIEW shares the period rule with BY_PERIOD.
                PickerMode.BY_PERIOD,
                PickerMode.FOR_REVIEW -> {
                    PeriodCriteria(input.startDate, input.endDate)
                }
                PickerMode.BY_REGION -> {
                    val regionId = input.regionId
                    if (regionId == null) {
                        NullCriteria
                    } else {
                        // Any exception while loading the geotag is logged and treated like a
                        // missing geofence, which yields NullCriteria instead of failing.
                        val geoJson = try {
                            geotagLogic.getGeotag(regionId).geofence
                        } catch (e: Exception) {
                            Logger.e(e)
                            null
                        }
                        if (geoJson == null) {
                            NullCriteria
                        } else {
                            GeometryCriteria(geoJson, input.latitude, input.longitude)
                        }
                    }
                }
                PickerMode.BY_LOCATION -> {
                    // The distance limit comes from an integer resource and is read on each call.
                    val distance = resources.getInteger(Integers.nearLocationMaxDistance)
                    NearLocationCriteria(distance, input.latitude, input.longitude)
                }
                PickerMode.DEFAULT -> NullCriteria
            }
        }
    }
}
