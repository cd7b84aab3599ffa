package app.scrap

import androidx.annotation.StringRes
import com.telretec.triple.R
import com.telretec.triple.api.model.query.ScrapListType

/**
 * One tab of the scrap list (and one scrap filter of the map): the list type it asks for and its label.
 * Tabs that implement NoLocation are loaded without the user's location.
 */
sealed class ScrapTabType(val type: ScrapListType, @StringRes val labelRes: Int) {

    /** Scraps with no place (articles) are listed without a location. */
    interface NoLocation

    object Total : ScrapTabType(ScrapListType.ALL, R.string.allCategory)
    object Attraction : ScrapTabType(ScrapListType.ATTRACTION, R.string.attraction)
    object Restaurant : ScrapTabType(ScrapListType.RESTAURANT, R.string.restaurant)
    object Hotel : ScrapTabType(ScrapListType.HOTEL, R.string.hotel)
    object Article : ScrapTabType(ScrapListType.ARTICLE, R.string.article), NoLocation
    object Tna : ScrapTabType(ScrapListType.TNA, R.string.tna)

    /** Title of the tab's empty list. */
    @get:StringRes
    val title: Int
        get() = when (this) {
            Total -> R.string.scrap_list_empty_title_total
            Attraction -> R.string.scrap_list_empty_title_attraction
            Restaurant -> R.string.scrap_list_empty_title_restaurant
            Hotel -> R.string.scrap_list_empty_title_hotel
            Article -> R.string.scrap_list_empty_title_article
            Tna -> R.string.scrap_list_empty_title_tna
        }

    /** Description of the tab's empty list. */
    @get:StringRes
    val description: Int
        get() = when (this) {
            Total -> R.string.scrap_list_empty_description_total
            Attraction -> R.string.scrap_list_empty_description_attraction
            Restaurant -> R.string.scrap_list_empty_description_restaurant
            Hotel -> R.string.scrap_list_empty_description_hotel
            Article -> R.string.scrap_list_empty_description_article
            Tna -> R.string.scrap_list_empty_description_tna
        }

    companion object {
        /** Total, attraction, restaurant, hotel, article; the TNA tab last and only when enabled. */
        fun createTabs(tnaEnabled: Boolean): List<ScrapTabType> =
            listOfNotNull(Total, Attraction, Restaurant, Hotel, Article, Tna.takeIf { tnaEnabled })
    }
}
