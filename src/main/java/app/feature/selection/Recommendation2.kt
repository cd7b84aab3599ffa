/*
 * Models the rows of a recommendation list as one sealed hierarchy: flight, hotel and Tna
 * products, plus a "more" entry for a recommendation type. Each subclass reads what it needs from
 * an API product in its constructor and stores preformatted text in observable fields, so bound
 * views show strings without formatting them. Hotel and Tna rows also implement ScrapItemModel,
 * exposing their own scrapped flag as the binding, themselves as the item and their id as the
 * label. Every row carries a recommendationKey, the value that the RecommendationListener scrap
 * and trip callbacks take.
 */
package app.feature.selection

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.extension2.orZero
import app.res.ResourceIds
import app.util.ResourceText
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.api.model.response.selfpackage.FlightSchedule
import com.telretec.triple.api.model.response.selfpackage.ProductFlight
import com.telretec.triple.api.model.response.selfpackage.ProductHotel
import com.telretec.triple.api.model.response.selfpackage.ProductTna
import com.telretec.triple.api.model.response.selfpackage.RecommendationData
import com.telretec.triple.api.model.response.selfpackage.RecommendationType
import share.BaseItem
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

sealed class Recommendation2(
        id: String,
        val recommendationKey: String

) : BaseItem(id) {

    /**
     * Each subclass fills this from its product, except MoreRecommendation, which takes it as a
     * constructor argument.
     */
    abstract val target: String

    class FlightRecommendation(
            item: ProductFlight,
            recommendationKey: String

    ) : Recommendation2(item.hashCode().toString(), recommendationKey) {

        override val target = item.target

        val tags = item.tags
        private val schedules = item.schedules

        val departureSummary = ObservableField<String>()
        val departureSchedule = ObservableField<String>()
        val arrivalSchedule = ObservableField<String>()
        val departureAirline = ObservableField<String>()
        val arrivalAirline = ObservableField<String>()

        val amountText = ObservableField<String>()
        val tagsText = ObservableField<String>()

        private val airline: String?
        val departureName: String?
        val departureTime: String?

        init {
            // Only indexes 0 and 1 are read, and any further schedules are ignored. An empty list
            // leaves the summary, both schedules' airlines and the departure schedule unset.
            val fromSchedule = schedules.getOrNull(0)
            val toSchedule = schedules.getOrNull(1)
            departureSummary.set(fromSchedule?.let { "${it.departure.name} - ${it.arrival.name}"})
            fromSchedule?.let {
                departureSchedule.set(formatSchedule(it))
                departureAirline.set(it.airline)
            }
            toSchedule?.let {
                arrivalSchedule.set(formatSchedule(it))
                arrivalAirline.set(it.airline)
            } ?: arrivalSchedule.set(ResourceText.text(ResourceIds.arrivalScheduleEmpty))

            amountText.set(ResourceText.formatText(ResourceIds.priceFormat, item.amount.orZero()))
            tagsText.set(tags.joinToString(" "))

            // These plain fields copy parts of the first schedule and stay null when there is
            // none; departureTime uses the HH:mm formatter, for example 07:05.
            airline = fromSchedule?.airline
            departureName = fromSchedule?.departure?.name
            departureTime = fromSchedule?.departureAt?.format(timeFormatter)
        }

        /**
         * Builds a leg's text from the departure date, both times and a day-offset suffix. For
         * example, a departure on March 5 at 23:00 arriving at 01:00 gives "3.5 (weekday), 23:00 -
         * 01:00 +1".
         */
        private fun formatSchedule(schedule: FlightSchedule): String {
            val month = dateFormatter.format(schedule.departureAt)
            val departureTime = timeFormatter.format(schedule.departureAt)
            val arrivalTime = timeFormatter.format(schedule.arrivalAt)

            // Counts calendar dates. A departure at 23:00 and an arrival at 01:00 the next day
            // gives 1, so "+1" is shown. A negative count shows no suffix.
            val day = ChronoUnit.DAYS.between(schedule.departureAt.toLocalDate(), schedule.arrivalAt.toLocalDate())
            return "$month, $departureTime - $arrivalTime ${if (day > 0) "+$day" else ""}"
        }

        companion object {

            /**
             * Shared by all flight rows. ofPattern uses the default locale, so the weekday name
             * from E follows the device language.
             */
            private val dateFormatter = DateTimeFormatter.ofPattern("M.d (E)")
            private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        }
    }

    /**
     * Unlike flights, the row id is the product id itself.
     */
    class HotelRecommendation2(
            item: ProductHotel,
            recommendationKey: String

    ) : Recommendation2(item.id, recommendationKey), ScrapItemModel {

        override val target = item.target

        val name = ObservableField(item.name)
        val image = ObservableField(item.image)

        // Star rating and location, skipping whichever is missing
        val subtitle = ObservableField<String>(listOfNotNull(
                item.starRating?.let { "${ResourceText.formatText(ResourceIds.starRatingFormat, it)}" },
                item.location

        ).joinToString(" · "))
        /**
         * Unlike flights, amount is passed to priceFormat as is, without orZero.
         */
        val priceText = ObservableField<String>(ResourceText.formatText(ResourceIds.priceFormat, item.amount))
        val tags = item.tags
        val tagsText = ObservableField<String>(tags.joinToString(" "))

        val scrapped = ObservableBoolean()

        /**
         * The scrap toggle binds to scrapped, which starts false. The same object is returned
         * here, so a change through either name is seen by both.
         */
        override val binding: ObservableBoolean
            get() = scrapped

        /**
         * Returns the row itself, so scrap handlers receive the whole row with its
         * recommendationKey.
         */
        override val item: HotelRecommendation2
            get() = this

        override val scrapType: ScrapType
            get() = ScrapType.HOTEL

        override val label: String
            get() = id
    }

    /**
     * Mirrors HotelRecommendation2, with a category in place of the subtitle and the TNA scrap
     * type.
     */
    class TnaRecommendation2(
            item: ProductTna,
            recommendationKey: String

    ) : Recommendation2(item.id, recommendationKey), ScrapItemModel {

        override val target = item.target

        val image = ObservableField(item.image)
        val name = ObservableField<String>(item.name)
        val category = ObservableField<String>(item.category)
        val price = ObservableField<String>(ResourceText.formatText(ResourceIds.priceFormat, item.amount))
        val tags = item.tags
        val tagsText = ObservableField<String>(tags.joinToString(" "))
        val scrapped = ObservableBoolean()

        override val binding: ObservableBoolean
            get() = scrapped

        override val item: TnaRecommendation2
            get() = this

        override val scrapType: ScrapType
            get() = ScrapType.TNA

        override val label: String
            get() = id
    }

    /**
     * Every instance has the id "more", whatever its data or key.
     */
    class MoreRecommendation(
            data: RecommendationData,
            recommendationKey: String,
            override val target: String
    ) : Recommendation2(
            "more",
            recommendationKey
    ) {

        val type = data.type
        /**
         * Holds a pixel size from Dimens chosen by type: both air types give dimen130, TNA gives
         * dimen155, HOTEL gives dimen139 and any other type gives 0.
         */
        val labelRes = ObservableInt(when (type) {
            RecommendationType.AIR_DOMESTIC,
            RecommendationType.AIR_INTERNATIONAL -> Dimens.dimen130
            RecommendationType.TNA -> Dimens.dimen155
            RecommendationType.HOTEL -> Dimens.dimen139
            else -> 0
        })
    }
}
