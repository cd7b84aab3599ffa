/*
 * Wraps a Trip as a selectable list row with a display label and an eligibility test; selected is
 * separate state that equality ignores, since equals and hashCode use the trip alone.
 */
package app.feature.item

import com.telretec.triple.R
import androidx.databinding.ObservableBoolean

import app.extension2.orZero
import app.di2.ResourceIds2
import app.util.ResourceText

import com.telretec.triple.api.model.response.Trip

import share.BaseItem

class SelectTripToApplyListItemUiModel(
    val trip: Trip
) : BaseItem(trip.id) {

    val selected = ObservableBoolean()

    /**
     * With dayCount 3, the label is the date range followed by nightsAndDays formatted with 2 and
     * 3 in parentheses; a dayCount of 1 or less uses singleDay.
     */
    val label = StringBuilder()
        .append(trip.dateRangeText)
        .append(
            " (${
                if (trip.dayCount > 1) {
                    ResourceText.format(R.string.nightsAndDays, trip.dayCount - 1, trip.dayCount)
                } else {
                    ResourceText.get(R.string.singleDay)
                }
            })"
        )
        .toString()

    /**
     * A trip that is not done is always eligible; a done trip is eligible only when it has
     * companions or POIs, with both counts taken through orZero.
     */
    fun isEligible() = !trip.done || trip.companionCount.orZero() > 0 || trip.poiCount.orZero() > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectTripToApplyListItemUiModel) return false

        if (trip != other.trip) return false

        return true
    }

    override fun hashCode(): Int {
        return trip.hashCode()
    }

    override fun toString(): String {
        return "SelectTripToApplyListItemUiModel(trip=$trip)"
    }
}
