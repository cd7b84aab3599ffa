/*
 * Turns the trimmed query into an airline search, or, when it is blank, clears the selected and
 * expanded flags.
 */
package com.telretec.triple.view

internal class SearchQueryCollector(
    private val activity: SearchAirlineActivity,
) {
    fun collect() {
        val query = activity.binding.destinationField.text?.toString()?.trim().orEmpty()
        if (query.isNotBlank()) {
            activity.handleQueryEntered(query)
        } else {
            activity.clearSuggestionState()
        }
    }
}
