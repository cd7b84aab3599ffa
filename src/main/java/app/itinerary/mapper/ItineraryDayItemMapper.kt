/*
 * Turns one day's plan items into rows for the itinerary list and pairs each item with the
 * source-day entry at the same position to get its review, memo and hide flags. mapItems walks the
 * items in order, sends each one to a builder chosen by plan type, and keeps a running number that
 * it hands to POI, custom POI and product rows. Each builder returns null when the item's value
 * lacks the payload it needs. Such items, and items of any other type, are dropped without using
 * up a number.
 */
package app.itinerary.mapper

import com.telretec.triple.api.model.response.ItineraryDay
import com.telretec.triple.api.model.response.ItineraryDayItemValue
import com.telretec.triple.api.model.response.ItinerarySourceDay
import com.telretec.triple.api.model.response.PlanType
import com.telretec.triple.feature.itinerary.DayItemCustomPoiUiModel as CustomPoiItemUiModel
import com.telretec.triple.feature.itinerary.DayItemFlightUiModel
import com.telretec.triple.feature.itinerary.DayItemMemoUiModel
import com.telretec.triple.feature.itinerary.DayItemPoiUiModel
import com.telretec.triple.feature.itinerary.DayItemProductUiModel
import com.telretec.triple.feature.itinerary.ItineraryListItem

class ItineraryDayItemMapper {
    fun mapItems(
        day: ItineraryDay,
        selectedDay: Int,
        source: ItinerarySourceDay
    ): List<ItineraryListItem> {
        val resultList = mutableListOf<ItineraryListItem>()
        // A 1-based running number for numbered rows; flight and memo rows never take one, so POI,
        // memo, POI numbers the two POIs 1 and 2.
        var itemIndex = 1
        // index is the raw position in day.items and counts dropped and unhandled items too, so it
        // stays aligned with source.items for the lookups in the builders.
        day.items.forEachIndexed { index, item ->
            val value = item.value
            when (item.type) {
                PlanType.POI -> {
                    createPoiItem(value, source, selectedDay, itemIndex, index)?.let {
                        resultList.add(it)
                        itemIndex++
                    }
                }

                PlanType.TNA_PRODUCT -> {
                    createTnaProductItem(value, source, selectedDay, itemIndex, index)?.let {
                        resultList.add(it)
                        // Product rows always get the current number but advance it only when
                        // hasSingleLocation is true; otherwise the next numbered row reuses the
                        // same number.
                        if (it.tnaProduct.hasSingleLocation) itemIndex++
                    }
                }

                PlanType.CUSTOM_POI -> {
                    createCustomPoiItem(value, source, selectedDay, itemIndex, index)?.let {
                        resultList.add(it)
                        itemIndex++
                    }
                }

                // Flight rows are built from the flight schedule alone and get no day, number or
                // position.
                PlanType.FLIGHT -> createFlightItem(value)?.let { resultList.add(it) }
                PlanType.MEMO -> createMemoItem(value, source, selectedDay, index)?.let {
                    resultList.add(
                        it
                    )
                }

                else -> {}
            }
        }
        return resultList
    }

    private fun createCustomPoiItem(
        value: ItineraryDayItemValue?,
        source: ItinerarySourceDay,
        selectedDay: Int,
        itemIndex: Int,
        index: Int
    ): CustomPoiItemUiModel? {
        val customPoi = value?.customPoi
            ?: return null
        // The review comes from source.items at the same raw index; a null list, a shorter list or
        // a missing value gives a null review rather than an error.
        val review = source.items?.getOrNull(index)?.value?.review
        return CustomPoiItemUiModel(
            selectedDay,
            customPoi,
            itemIndex,
            index
        ).apply {
            // The row's state mirrors the source day's hideCustomPoi flag.
            state.set(source.hideCustomPoi)
            reviews.set(review)
        }
    }

    private fun createFlightItem(
        value: ItineraryDayItemValue?,
    ): DayItemFlightUiModel? {
        val flightSchedule = value?.flightSchedule
            ?: return null
        return DayItemFlightUiModel(flightSchedule)
    }

    private fun createMemoItem(
        value: ItineraryDayItemValue?,
        source: ItinerarySourceDay,
        selectedDay: Int,
        index: Int
    ): DayItemMemoUiModel? {
        // The item's own memo only decides whether a row is made; the memo shown is taken from
        // source.items at the same index and may be null.
        value?.memo
            ?: return null
        val memo = source.items?.getOrNull(index)?.value?.memo
        return DayItemMemoUiModel(selectedDay, index).apply {
            memoList.set(memo)
            // memoSelected mirrors the source day's hideMemo flag.
            memoSelected.set(source.hideMemo)
        }
    }

    private fun createPoiItem(
        value: ItineraryDayItemValue?,
        source: ItinerarySourceDay,
        selectedDay: Int,
        itemIndex: Int,
        index: Int
    ): DayItemPoiUiModel? {
        val poi = value?.poi
            ?: return null
        val review = source.items?.getOrNull(index)?.value?.review
        return DayItemPoiUiModel(selectedDay, poi, itemIndex, index).apply {
            reviews.set(review)
        }
    }

    private fun createTnaProductItem(
        value: ItineraryDayItemValue?,
        source: ItinerarySourceDay,
        selectedDay: Int,
        itemIndex: Int,
        index: Int
    ): DayItemProductUiModel? {
        val product = value?.tnaProduct
            ?: return null
        val review = source.items?.getOrNull(index)?.value?.review
        return DayItemProductUiModel(selectedDay, product, itemIndex, index).apply {
            reviews.set(review)
        }
    }
}
