/*
 * Assembles the rows for the selected day. A day comment header comes first, then either an empty
 * marker, or an optional options row followed by the mapped items. days and sourceDays are both
 * read at selectedIndex.
 */
package app.itinerary.mapper

import com.telretec.triple.api.model.response.ItineraryDay
import com.telretec.triple.api.model.response.ItinerarySourceDay
import com.telretec.triple.feature.itinerary.DayCommentItem
import com.telretec.triple.feature.itinerary.EmptyItineraryItem
import com.telretec.triple.feature.itinerary.ItineraryListItem
import com.telretec.triple.feature.itinerary.ItineraryOptionViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class ItineraryListMapper {

    private val dayItemMapper = ItineraryDayItemMapper()

    fun toDayList(
        days: List<ItineraryDay>,
        sourceDays: List<ItinerarySourceDay>,
        selectedIndex: Int,
        startDate: LocalDate?
    ): List<ItineraryListItem> {
        val result = mutableListOf<ItineraryListItem>()
        // With no source day at selectedIndex the result is empty, not even a header.
        val sourceDay = sourceDays.getOrNull(selectedIndex) ?: return result
        // Rows use a 1-based day number, so index 0 becomes day 1.
        val selectedDay = selectedIndex + 1
        val name = startDate?.plusDays(selectedIndex.toLong())?.format(DateTimeFormatter.ofPattern( "yyyy.MM.dd"))?: ""
        result.add(DayCommentItem(selectedDay, name, sourceDay))
        // If days has no entry at this index, only the header is returned.
        val day = days.getOrNull(selectedIndex) ?: return result
        if (day.items.isEmpty()) {
            result.add(EmptyItineraryItem())
        } else {
            // The options row appears only when showOption is set and the day has items.
            if (sourceDay.showOption) result.add(ItineraryOptionViewModel(selectedDay, sourceDay))
            result.addAll(dayItemMapper.mapItems(day, selectedDay, sourceDay))
        }
        return result
    }
}
