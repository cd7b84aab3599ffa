/*
 * Sends parameterless search analytics events through the sender, one per call. It implements no
 * interface, so callers depend on this class directly.
 */
package app.community

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import app.di2.ResourceIds2

class SearchEventTracker(userInteraction: AnalyticsEventSender) {

    private val interaction = userInteraction

    fun onSearchOpened() = interaction.send(R.string.SEARCH_OPENED)
    fun onSearchSubmitted() = interaction.send(R.string.SEARCH_SUBMITTED)
    fun onSearchFilterApplied() = interaction.send(R.string.SEARCH_FILTER_APPLIED)
    fun onSearchCleared() = interaction.send(R.string.SEARCH_CLEARED)
}
