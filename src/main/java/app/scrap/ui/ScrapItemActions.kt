/*
 * Declares the callbacks a scrap item UI raises: opening a POI, article, product or scrap, and
 * clicks on more, edit, share and delete.
 */
package app.scrap.ui

import com.telretec.triple.api.model.response.Article
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Product
import com.telretec.triple.api.model.response.Scrap

interface ScrapItemActions {
    fun openPoi(poi: POI)
    fun openArticle(article: Article)
    fun openProduct(product: Product)
    fun openScrap(scrap: Scrap)
    fun onMoreClick()
    fun onEditClick()
    fun onShareClick()
    fun onDeleteClick()
}
