/*
 * Represents one memo row of an itinerary day for data binding, passing the fixed key "memo" to
 * ItineraryListItem, so every memo row shares that key. Equality and hashing use only day and
 * index, so the mutable memo, selection and ellipsis state never affect them.
 */
package com.telretec.triple.feature.itinerary

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.telretec.triple.api.model.response.ItineraryDayItemMemo

class DayItemMemoUiModel(
    val day: Int,
    val index: Int
) : ItineraryListItem("memo") {

    val memoInput: EllipsizeState = EllipsizeState()
    val memoList: ObservableField<ItineraryDayItemMemo> = ObservableField()
    val memoSelected: ObservableBoolean = ObservableBoolean()

    /**
     * Two memo models at the same day and index are equal even when their observable contents
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayItemMemoUiModel) return false
        if (day != other.day) return false
        if (index != other.index) return false
        return true
    }

    override fun hashCode(): Int {
        var result = day.hashCode()
        result = 31 * result + index.hashCode()
        return result
    }

    override fun toString(): String {
        return "DayItemMemoUiModel(day=$day, index=$index)"
    }
}
