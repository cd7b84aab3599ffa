/*
 * Represents one place row of an itinerary day for data binding, keyed as "poi:" plus the place
 * id. Reviews arrive through ReviewListener.setReview and are stored in the observable reviews
 * field. Equality and hashing cover day, poi, order and index and leave out the mutable comment
 * and review state.
 */
package com.telretec.triple.feature.itinerary

import androidx.databinding.ObservableField
import com.telretec.triple.api.model.response.ItineraryDayItemReview
import com.telretec.triple.api.model.response.POI

class DayItemPoiUiModel(
        val day: Int,
        val poi: POI,
        val order: Int,
        override val index: Int
) : ItineraryListItem("poi:${poi.id}"), ReviewListener {

    val commentState: EllipsizeState = EllipsizeState()
    val reviews: ObservableField<ItineraryDayItemReview> = ObservableField()
    /**
     * Computed once from poi.type when the model is built.
     */
    val poiType: Int = DocumentTypeMapper.toLabelResId(poi.type)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayItemPoiUiModel) return false
        if (day != other.day) return false
        if (poi != other.poi) return false
        if (order != other.order) return false
        if (index != other.index) return false
        return true
    }

    override fun hashCode(): Int {
        var result = day.hashCode()
        result = 31 * result + poi.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + index.hashCode()
        return result
    }

    override fun toString(): String {
        return "DayItemPoiUiModel(day=$day, poi=$poi, order=$order, index=$index)"
    }

    /**
     * Passing null clears the stored review.
     */
    override fun setReview(review: ItineraryDayItemReview?) {
        reviews.set(review)
    }
}
