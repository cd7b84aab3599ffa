/*
 * Builds the day selector with one button per source day, numbered from 1; only the button whose
 * position equals selectedIndex is marked selected.
 */
package app.itinerary.mapper

import com.telretec.triple.api.model.response.ItinerarySourceDay
import com.telretec.triple.feature.itinerary.DayButton
import com.telretec.triple.feature.itinerary.DayButtonList
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class ItineraryDayMapper {
    fun toItinerary(
        days: List<ItinerarySourceDay>,
        selectedIndex: Int,
        startDate: LocalDate?
    ): DayButtonList {
        // Titles use startDate plus the position in the pattern "M.d/E" in the default locale;
        // with no startDate every title is empty.
        val items = days.mapIndexed { index, _ ->
            val title = startDate?.plusDays(index.toLong())?.format(DateTimeFormatter.ofPattern("M.d/E")) ?: ""
            DayButton(index + 1, title).apply {
                selected.set(index == selectedIndex)
            }
        }
        return DayButtonList(items)
    }

    companion object
}
