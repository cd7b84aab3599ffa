/*
 * Represents one bookable product row of an itinerary day, keyed as "tnaProduct:" plus the product
 * id, and mirrors the place row. Reviews arrive through ReviewListener.setReview and land in an
 * observable field. Equality and hashing use day, product, order and index. formatSummary builds
 * the row's label text from the product.
 */
package com.telretec.triple.feature.itinerary

import android.content.Context
import androidx.databinding.ObservableField
import app.extras.PoiTextFormatter
import com.telretec.triple.api.model.response.ItineraryDayItemReview
import com.telretec.triple.api.model.response.Product

class DayItemProductUiModel(
    val day: Int,
    val tnaProduct: Product,
    val order: Int,
    override val index: Int,
) : ItineraryListItem("tnaProduct:${tnaProduct.id}"), ReviewListener {

    val commentState: EllipsizeState = EllipsizeState()
    val reviews: ObservableField<ItineraryDayItemReview> = ObservableField()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayItemProductUiModel) return false
        if (day != other.day) return false
        if (tnaProduct != other.tnaProduct) return false
        if (order != other.order) return false
        if (index != other.index) return false
        return true
    }

    override fun hashCode(): Int {
        var result = day.hashCode()
        result = 31 * result + tnaProduct.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + index.hashCode()
        return result
    }

    override fun toString(): String {
        return "DayItemProductUiModel(day=$day, tnaProduct=$tnaProduct, order=$order, index=$index)"
    }

    override fun setReview(review: ItineraryDayItemReview?) {
        reviews.set(review)
    }

    /**
     * Delegates to PoiTextFormatter.getProductLabel with fixed false and null options, passing the
     * caller's context straight through.
     */
    fun formatSummary(context: Context): CharSequence  {
        return PoiTextFormatter.getProductLabel(context, tnaProduct, false, null, null, false)
    }
}
