/*
 * Maps paged trips into schedule items and inserts a FUTURE or PAST label wherever the upcoming
 * status changes.
 */
package app.dialog

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import com.telretec.triple.api.model.response.Trip

/**
 * onItem sees each TripItem as it is mapped. For trips upcoming, upcoming, past, the result is a
 * FUTURE label, two trips, a PAST label, then the last trip.
 */
fun generateSelectTripItemMapper(onItem: (ScheduleItem.TripItem) -> Unit): (PagingData<Trip>) -> PagingData<ScheduleItem> =
    { pagingData ->

        pagingData
            .map { trip ->
                ScheduleItem.TripItem(trip).also { onItem(it) }
            }
            .insertSeparators<ScheduleItem.TripItem, ScheduleItem> { th, rh ->
                // A label goes in only where the upcoming/past status changes
                when (rh?.upcoming) {
                    // Same status on both sides means no label. At the list start th is null, so
                    // the first trip always gets a label.
                    th?.upcoming -> null
                    true -> ScheduleItem.LabelItem(ScheduleItem.LabelItem.LabelType.FUTURE)
                    false -> ScheduleItem.LabelItem(ScheduleItem.LabelItem.LabelType.PAST)
                    else -> null
                }
            }
    }
