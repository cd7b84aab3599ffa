/*
 * Wraps one custom place on an itinerary day as a bindable list row of kind "custom". Its
 * constructor values define equality and hashing, while photos, reviews and state are observable
 * holders that change in place. Reviews arrive through setReview and are pushed into the
 * observable field.
 */
package com.telretec.triple.feature.itinerary

import androidx.databinding.ObservableField
import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.ItineraryDayItemCustomPoi
import com.telretec.triple.api.model.response.ItineraryDayItemReview

class DayItemCustomPoiUiModel(
    val day: Int,
    private val customPoi: ItineraryDayItemCustomPoi,
    val order: Int,
    override val index: Int
) : ItineraryListItem("custom"), ReviewListener {

    val photos          = EllipsizeState()
    val reviews         = ObservableField<ItineraryDayItemReview>()

    /**
     * Becomes an empty string when names is null, so bindings never receive null.
     */
    val name: String    = customPoi.source.names?.text ?: ""
    val state           = ObservableBoolean()
    val type: Int       = DocumentTypeMapper.toLabelResId(customPoi.type)

    /**
     * Compares only the constructor values, so two rows that differ only in a set review, photos
     * or state still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayItemCustomPoiUiModel) return false

        if (day != other.day) return false
        if (customPoi != other.customPoi) return false
        if (order != other.order) return false
        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        var result = day.hashCode()
        result = 31 * result + customPoi.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + index.hashCode()
        return result
    }

    override fun setReview(review: ItineraryDayItemReview?) {
        reviews.set(review)
    }

    override fun toString(): String {
        return "DayItemCustomPoiUiModel(day=$day, customPoi=$customPoi, order=$order, index=$index)"
    }

}
