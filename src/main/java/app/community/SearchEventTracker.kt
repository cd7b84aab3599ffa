package app.community

import analytics2.AnalyticsEventSender
import app.di2.ResourceIds2

/**
 * Implements no interface. The search query text is never sent, only the four event ids.
 */
class SearchEventTracker(userInteraction: AnalyticsEventSender) {

    private val interaction = userInteraction

    fun onSearchOpened() = interaction.send(ResourceIds2.SEARCH_OPENED)
    fun onSearchSubmitted() = interaction.send(ResourceIds2.SEARCH_SUBMITTED)
    fun onSearchFilterApplied() = interaction.send(ResourceIds2.SEARCH_FILTER_APPLIED)
    fun onSearchCleared() = interaction.send(ResourceIds2.SEARCH_CLEARED)
}
