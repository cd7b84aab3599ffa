package app.servicemain

import android.content.Context
import androidx.databinding.ObservableField
import app.ext.collapseBlankLines
import app.feature.image.ItemType
import app.util.ResourceText
import com.telretec.triple.R
import com.telretec.triple.api.model.response.ContentFeedItinerary
import share.BaseItem

/**
 * Rows of the service main itinerary grid: a header, the itinerary cards, a footer, or a skeleton
 * while loading.
 */
sealed class ItineraryItem(id: String) : BaseItem(id) {

    class HeaderItem private constructor() : ItineraryItem("header") {
        companion object {
            val instance = HeaderItem()
        }
    }

    class FooterItem private constructor() : ItineraryItem("footer") {
        companion object {
            val instance = FooterItem()
        }
    }

    object SkeletonItem : ItineraryItem("skeleton")

    /**
     * position counts the cards from 1.
     */
    class ItineraryCard(val position: Int, val itinerary: ContentFeedItinerary) : ItineraryItem(itinerary.id) {

        val layoutMode = ObservableField(ItemType.NORMAL)

        /**
         * Below the large (tablet) width the card takes the narrow layout; ObservableField.set
         * notifies only when the mode really changes.
         */
        fun updateScreenWidth(screenWidth: Int) {
            layoutMode.set(if (screenWidth < LayoutDimens.largeWidth) ItemType.NARROW else ItemType.NORMAL)
        }

        val imageUrls: List<String?> = itinerary.images.map { it.getLargeSize()?.url }

        /**
         * The description line, else the keywords as "#a #b"; a blinded itinerary shows neither.
         */
        fun buildSummary(): String? = when {
            itinerary.blinded -> ResourceText.getString(R.string.feed_video_update_not_description)
            !itinerary.description.isNullOrBlank() -> itinerary.description?.collapseBlankLines()
            else -> itinerary.keywords?.joinToString(" ") { "#$it" }
        }

        /**
         * Nights and days of the trip; null when the nights count is unknown.
         */
        fun buildNightsLabel(context: Context): String? {
            val nightsCount = itinerary.nightsCount ?: return null
            if (nightsCount == 0) {
                return context.getString(R.string.item_date_budget_item_zero_night)
            }
            return context.getString(R.string.item_date_budget_item_after_four_night, nightsCount, nightsCount + 1)
        }
    }
}
