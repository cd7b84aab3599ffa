/*
 * Assembles the itinerary screen's list as header rows (gallery, title, comment, day summary)
 * followed by per-day rows from the mappers. A first build creates every row from the itinerary
 * source. Later builds keep the existing header objects and regenerate only the day rows, using
 * the selected day index and the trip start date.
 */
package com.telretec.triple.feature.itinerary

import app.itinerary.mapper.ItineraryDayMapper
import app.itinerary.mapper.ItineraryListMapper
import app.itinerary.mapper.MediaGalleryMapper
import com.telretec.triple.api.model.response.DraftItinerary
import com.telretec.triple.util.DateUtil
import java.time.LocalDate

class ItineraryListBuilder(
    @set:JvmName("assignItinerary") var itinerary: DraftItinerary
) {

    private val imageMapper                     = MediaGalleryMapper()
    private val summaryMapper                   = ItineraryDayMapper()
    private val dayItemMapper                   = ItineraryListMapper()
    /**
     * Parsed once as a yyyy-MM-dd date from the itinerary passed to the constructor, and nullable.
     */
    private val tripStartDate: LocalDate?       = DateUtil.parseDateOrNull(itinerary.source.tripStartDate, "yyyy-MM-dd")

    /**
     * Null or empty input falls back to a full default build. Otherwise [gallery, title, comment,
     * day buttons, old day rows] becomes the same four header objects plus fresh day rows. A
     * header type missing from the input is skipped, so input holding only day rows yields only
     * new day rows.
     */
    fun buildItems(items: List<ItineraryListItem>?, selectedIndex: Int): List<ItineraryListItem> {
        if (items == null || items.isEmpty()) {
            return buildDefaultItems(selectedIndex)
        }

        val ret = mutableListOf<ItineraryListItem>()

        // Reuse the existing header items, then rebuild the day items
        items.firstOrNull {
            it is ItineraryImageViewModel
        }.also {
            if (it != null) {
                ret += it
            }
        }

        items.firstOrNull {
            it is TitleItem
        }.also {
            if (it != null) {
                ret += it
            }
        }

        items.firstOrNull {
            it is CommentItem
        }.also {
            if (it != null) {
                ret += it
            }
        }

        items.firstOrNull {
            it is DayButtonList
        }.also {
            if (it != null) {
                ret += it
            }
        }

        ret.addAll(dayItemMapper.toDayList(itinerary.days, itinerary.source.days, selectedIndex, tripStartDate))

        return ret
    }

    fun buildDefaultItems(selectedIndex: Int = 0): List<ItineraryListItem> {
        val source = itinerary.source
        return mutableListOf<ItineraryListItem>().apply {
            this += imageMapper.toGallery(source.images ?: listOf())
            this += TitleItem(source)
            this += CommentItem(source)
            this += summaryMapper.toItinerary(source.days, selectedIndex, tripStartDate)
            this.addAll(dayItemMapper.toDayList(itinerary.days, source.days, selectedIndex, tripStartDate))
        }
    }

    fun setItinerary(itinerary: DraftItinerary) {
        this.itinerary = itinerary
    }
}
