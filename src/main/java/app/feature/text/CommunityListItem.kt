/*
 * Models the rows of a community list as one sealed hierarchy in which every row carries an id.
 * TopBanner always uses the fixed id "menu_top_banner", while groups, articles and both divider
 * kinds take their id from the caller.
 */
package app.feature.text

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.Destination
import com.telretec.triple.api.model.response.Image
import com.telretec.triple.api.model.response.InventoryItem
import java.util.Date

sealed class CommunityListItem(open val id: String) {

    /**
     * The item and visibility are LiveData, so the banner can change after the row is built.
     */
    data class TopBanner(
        val item: LiveData<InventoryItem>,
        val visible: LiveData<Boolean>,
        val destination: Destination
    ) : CommunityListItem("menu_top_banner")

    data class Group(
        override val id: String,
        val name: String,
        val articleLatestUpdatedAt: Date?,
    ) : CommunityListItem(id)

    data class Article(
        override val id: String,
        val regionId: String?,
        val title: String,
        val description: String,
        val image: Image?,
        val reviewsCount: Int,
        val scrapsCount: Int,
        val badge: String?
    ) : CommunityListItem(id) {

        /**
         * Declared in the body rather than the constructor, so it is left out of equals, hashCode
         * and copy, and a copy gets a new, empty MutableLiveData.
         */
        val scrapped = MutableLiveData<Boolean>()
    }

    data class GroupDivider(override val id: String) : CommunityListItem(id)
    data class ArticleDivider(override val id: String) : CommunityListItem(id)
}
