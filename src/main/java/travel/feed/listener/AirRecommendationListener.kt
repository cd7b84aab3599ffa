/*
 * Callback for a click on an air recommendation, given its position.
 */
package travel.feed.listener

import com.telretec.triple.api.model.response.air.AirRecommendation

interface AirRecommendationListener {
    fun onRecommendationClick(recommendation: AirRecommendation, position: Int)
}
