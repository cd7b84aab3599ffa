/*
 * Callbacks for user actions on a trip history list: navigation and close, retry, paging and
 * refresh, trip or history item clicks with positions, and edit, select-all, share and delete.
 */
package app.trip.history

import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.UserHistory

interface TripHistoryListener {

    fun onBackPressed()

    fun onClose()

    fun onRetry()

    fun onEmptyAction()

    fun onScrollToTop()

    fun onTripClick(trip: Trip, position: Int)

    fun onHistoryClick(history: UserHistory, position: Int)

    fun onLoadMore()

    fun onRefresh()

    fun onEdit()

    fun onShowAll()

    fun onDelete()

    fun onSelectAll()

    fun onShare()
}
