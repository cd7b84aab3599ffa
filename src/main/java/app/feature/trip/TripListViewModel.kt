/*
 * Builds the paged trip list for the screen: trips from TripPagingSource become TripItems, two
 * separator passes add a create button and section labels, and the result is cached in the view
 * model's scope.
 */
package app.feature.trip

import com.telretec.triple.R
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import base.BaseViewModel
import app.ext.defaultConfig
import app.logic.TripLogic
import app.resources.ResourceIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TripListViewModel(
    private val tripLogic: TripLogic
) : BaseViewModel() {

    val pagingDataFlow: Flow<PagingData<TripListItem>> = Pager(PagingConfig.defaultConfig) { TripPagingSource(logic = tripLogic) }.flow
            .map { pagingData ->
                pagingData.map { TripItem(trip = it) }
                        .insertSeparators { before, after ->
                            if (before != null || after !is TripItem) {
                                // Only the head of the list, where before is null, gets the
                                // button, and only when the first row is a trip.
                                return@insertSeparators null
                            }

                            CreateTripItem()
                        }
                        .insertSeparators { before, after ->
                            val isUpcomingTransition = before is CreateTripItem
                                    && after is TripItem
                                    && after.trip.isUpcoming()

                            // Example: trips U1, U2, C1 (U upcoming, C not) become Create,
                            // upcoming label, U1, U2, completed label, C1.
                            if (isUpcomingTransition) {
                                return@insertSeparators LabelItem(labelResId = R.string.upcomingTransitionLabel)
                            }

                            // With trips C1, U1 the list is Create, completed label, C1, U1, since
                            // the upcoming label only ever directly follows the button.
                            val isCompletedTransition = (before is CreateTripItem || before is TripItem && before.trip.isUpcoming())
                                    && after is TripItem
                                    && !after.trip.isUpcoming()

                            if (isCompletedTransition) {
                                return@insertSeparators LabelItem(labelResId = R.string.completedTransitionLabel)
                            }

                            return@insertSeparators null
                        }
            }
            .cachedIn(viewModelScope)
}
