/*
 * Connects search screen events to the search view model, the navigator and the event logger. A
 * history click or a submission runs the view model search and then opens this community's result
 * screen through the result launcher. Clearing or removing history goes to the view model.
 */
package app.feature.date

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.community.CalendarEvents
import app.feature.profile.SearchKeyword
import app.helper.Navigator
import community.filter.CommunitySearchViewModel

class SearchEventHandler(
    private val communityId: String,
    private val eventLogger: CalendarEvents,
    private val navigator: Navigator,
    private val viewModel: CommunitySearchViewModel,
    private val resultLauncher: ActivityResultLauncher<Intent>
) : SearchEventListener {

    private fun performSearch(query: String) {
        navigator.toCommunitySearchResult(resultLauncher, communityId, query)
    }

    override fun onClear() {
        eventLogger.onCalendarOpened()
        viewModel.deleteAllHistory()
    }

    override fun onSearchItemClicked(item: SearchKeyword.HistoryKeyword) {
        val query = item.query
        viewModel.search(query)
        // The clicked query is also stored as the current query, which onSearchSubmitted later
        // reads.
        viewModel.updateQuery(query)
        performSearch(query)
        eventLogger.onCalendarMonthChanged()
    }

    override fun onSearchItemRemoved(item: SearchKeyword.HistoryKeyword) {
        eventLogger.onCalendarEventAdded()
        viewModel.deleteHistory(item)
    }

    override fun onSearchSubmitted() {
        // Reads the query the view model already holds, so the input must have updated it first.
        // Unlike a history click, this logs no event.
        val query = viewModel.query.value
        viewModel.search(query)
        performSearch(query)
    }
}
