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

    companion object {
        /** Total, attraction, restaurant, hotel, article; the TNA tab last and only when enabled. */
        fun createTabs(tnaEnabled: Boolean): List<ScrapTabType> =
            listOfNotNull(Total, Attraction, Restaurant, Hotel, Article, Tna.takeIf { tnaEnabled })
    }
}
