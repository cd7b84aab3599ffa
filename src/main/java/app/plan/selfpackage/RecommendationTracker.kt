/*
 * Turns recommendation actions into analytics events. An action enters through onAction and is
 * dispatched back to one of this class's overrides. The override picks a string resource id from
 * the item's subclass or recommendation type, builds an FaParam from the item's fields, and sends
 * both through trackEvent. The only state is the event sender, created once in the constructor.
 * Some cases send nothing: a click with a null type, a more-item whose type is null, and any
 * more-item impression.
 */
package app.plan.selfpackage

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.ResourceIds2
import app.feature.selection.Recommendation2
import app.logic.AnalyticsTracker
import com.telretec.triple.api.model.response.selfpackage.RecommendationType

class RecommendationTracker(
    analytics: AnalyticsTracker
) : RecommendationActionHandler {

    /**
     * Bound to recommendationScreen; every event this class sends goes through this instance.
     */
    private val tracker = AnalyticsEventSender(analytics, R.string.recommendationScreen)

    /**
     * For example, tags ["a", "b"] are sent as "a,b", together with the position and the
     * recommendation key.
     */
    private fun Recommendation2.FlightRecommendation.buildTripParam(position: Int): FaParam {
        return FaParam(
            "position" to position,
            "origin" to departureName,
            "departure_time" to departureTime,
            "tag" to tags.joinToString(","),
            "recommendation_key" to recommendationKey
        )
    }

    /**
     * Takes the same shape as the place params, except that the receiver is a hotel
     * recommendation; item_name is read through name.get().
     */
    private fun Recommendation2.HotelRecommendation2.buildProductParam(position: Int): FaParam {
        return FaParam(
            "position" to position,
            "item_id" to id,
            "item_name" to name.get(),
            "tag" to tags.joinToString(","),
            "recommendation_key" to recommendationKey
        )
    }

    private fun Recommendation2.TnaRecommendation2.buildPlaceParam(position: Int): FaParam {
        return FaParam(
            "position" to position,
            "item_id" to id,
            "item_name" to name.get(),
            "tag" to tags.joinToString(","),
            "recommendation_key" to recommendationKey
        )
    }

    /**
     * 추천 아이템 빌더 메서드 (Recommendation2 타입용)
     */
    private fun buildItemParam(item: Recommendation2?, position: Int): FaParam? {
        // Only the scrap handlers use this. A MoreRecommendation, or any other subtype not listed,
        // yields null, and those handlers replace null with an empty FaParam.
        return when (item) {
            is Recommendation2.FlightRecommendation -> item.buildTripParam(position)
            is Recommendation2.HotelRecommendation2 -> item.buildProductParam(position)
            is Recommendation2.TnaRecommendation2 -> item.buildPlaceParam(position)
            else -> null
        }
    }

    private fun getTypeLabel(type: RecommendationType?): String? {
        // Both air types share one label. A null type gives null, so the toggle event can carry a
        // null "type" value.
        return when (type) {
            RecommendationType.AIR_DOMESTIC, RecommendationType.AIR_INTERNATIONAL -> "항공"
            RecommendationType.HOTEL -> "숙소"
            RecommendationType.TNA -> "tna"
            null -> null
        }
    }

    private fun trackEvent(resourceId: Int, param: FaParam) {
        // This is the single send point, so every override reaches the sender the same way.
        tracker.send(resourceId, param)
    }

    /**
     * 액션 처리 메서드
     */
    fun onAction(action: RecommendationAction) {
        // dispatch calls back into one of the overrides below on this same object.
        RecommendationActionHandler.RecommendationActionDispatcher.dispatch(this, action)
    }

    override fun onRecommendationClicked(action: RecommendationAction.RecommendationClick) {
        // For example, HOTEL sends hotelRecommendationClick, while a null type returns before
        // anything is sent.
        val resourceId = when (action.recommendationType) {
            RecommendationType.AIR_DOMESTIC, RecommendationType.AIR_INTERNATIONAL -> R.string.flightRecommendationClick
            RecommendationType.HOTEL -> R.string.hotelRecommendationClick
            RecommendationType.TNA -> R.string.tnaRecommendationClick
            null -> null
        } ?: return // 매칭되는 필터가 없으면 로깅 안 함

        // Only the key is sent; tripId is not included in the params.
        trackEvent(resourceId = resourceId, param = FaParam("recommendation_key" to action.recommendationKey))
    }

    override fun onRecommendationToggled(action: RecommendationAction.RecommendationToggle) {
        // For example, newState true with type HOTEL sends selected "on" and type "숙소".
        trackEvent(
            resourceId = R.string.recommendationToggle,
            param = FaParam(
                "selected" to if (action.newState) "on" else "off",
                "type" to getTypeLabel(action.recommendationType),
                    "recommendation_key" to action.recommendationKey
            )
        )
    }

    override fun onTripItem(action: RecommendationAction.TripItemClick) {
        // Flight, hotel and TNA items each have their own click id and param builder. The
        // more-item is logged by its type instead.
        when (val item = action.item) {
            is Recommendation2.FlightRecommendation -> {
                trackEvent(resourceId = R.string.flightItemClick, param = item.buildTripParam(action.position))
            }

            is Recommendation2.HotelRecommendation2 -> {
                trackEvent(resourceId = R.string.hotelItemClick, param = item.buildProductParam(action.position))
            }

            is Recommendation2.TnaRecommendation2 -> {
                trackEvent(resourceId = R.string.tnaItemClick, param = item.buildPlaceParam(action.position))
            }

            is Recommendation2.MoreRecommendation -> {
                // A null type returns from the whole method, so that click is not logged.
                val resourceId = when (item.type) {
                    RecommendationType.AIR_DOMESTIC, RecommendationType.AIR_INTERNATIONAL -> R.string.flightMoreClick
                    RecommendationType.HOTEL -> R.string.hotelMoreClick
                    RecommendationType.TNA -> R.string.tnaMoreClick
                    null -> null
                } ?: return // 매칭되는 필터가 없으면 로깅 안 함

                trackEvent(resourceId = resourceId, param = FaParam("recommendation_key" to item.recommendationKey))
            }
        }
    }

    override fun onTripItemImpression(action: RecommendationAction.TripItemImpression) {
        // Mirrors onTripItem with impression ids, except that more-items are never logged.
        when (val item = action.item) {
            is Recommendation2.FlightRecommendation -> {
                trackEvent(resourceId = R.string.flightItemImpression, param = item.buildTripParam(action.position))
            }

            is Recommendation2.HotelRecommendation2 -> {
                trackEvent(resourceId = R.string.hotelItemImpression, param = item.buildProductParam(action.position))
            }

            is Recommendation2.TnaRecommendation2 -> {
                trackEvent(resourceId = R.string.tnaItemImpression, param = item.buildPlaceParam(action.position))
            }

            is Recommendation2.MoreRecommendation -> {
                // ignore
            }
        }
    }

    override fun onScrapItemClicked(action: RecommendationAction.ScrapItemClick) {
        val item = action.scrap.item

        // Only hotel and TNA have scrap ids. For example, a flight item is sent as defaultEvent
        // with flight params, and a more-item is sent as defaultEvent with empty params.
        val resourceId = when (item) {
            is Recommendation2.HotelRecommendation2 -> R.string.hotelScrapClick
            is Recommendation2.TnaRecommendation2 -> R.string.tnaScrapClick
            else -> R.string.defaultEvent
        }

        // An empty FaParam keeps the event sent even when no builder matches.
        val param = buildItemParam(item, action.position) ?: FaParam()
        trackEvent(resourceId = resourceId, param = param)
    }

    override fun onScrapItemImpression(action: RecommendationAction.ScrapItemImpression) {
        val item = action.scrap.item
        // Picks the id the same way onScrapItemClicked does, using impression ids.
        val resourceId = when (item) {
            is Recommendation2.HotelRecommendation2 -> R.string.hotelScrapImpression
            is Recommendation2.TnaRecommendation2 -> R.string.tnaScrapImpression
            else -> R.string.defaultEvent
        }

        val param = buildItemParam(item, action.position) ?: FaParam()
        trackEvent(resourceId = resourceId, param = param)
    }

    override fun onRecommendationItem(action: RecommendationAction.RecommendationItemClick) {
        val item = action.item

        // Air types, and any other value, fall back to defaultEvent.
        val resourceId = when (item.type) {
            RecommendationType.HOTEL -> R.string.hotelGeotagClick
            RecommendationType.TNA -> R.string.tnaGeotagClick
            else -> R.string.defaultEvent
        }

        // The geotag's own name and id are sent, not a recommendation key.
        trackEvent(resourceId = resourceId, param = FaParam(
            "geotag_name" to item.name,
            "geotag_id" to item.id,
            "position" to action.position)
        )
    }
}
