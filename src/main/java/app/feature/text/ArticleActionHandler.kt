/*
 * Callbacks for opening, editing and deleting articles and for adding or removing inventory items
 * at a destination. ArticleListAdapter calls onArticleDelete on a long press.
 */
package app.feature.text

import app.config.Destination
import com.telretec.triple.api.model.response.InventoryItem

interface ArticleActionHandler {

    fun onArticleClick(article: CommunityListItem.Article)

    fun onArticleEdit(article: CommunityListItem.Article)

    fun onArticleDelete(article: CommunityListItem.Article)

    fun addItemToDestination(inventoryItem: InventoryItem, destination: Destination)

    fun removeItemFromDestination(inventoryItem: InventoryItem, destination: Destination)
}
