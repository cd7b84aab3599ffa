/*
 * Wraps a Scrap together with an optional region name for display. The article, poi and product
 * accessors cast content.source, and each returns null when the source is of another type. Because
 * this is a data class, equality uses only scrap and regionName.
 */
package app.scrap.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telretec.triple.api.model.response.Article
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Product
import com.telretec.triple.api.model.response.Scrap
import com.telretec.triple.api.model.response.ScrapContent

data class ScrapItemUiModel(
    val scrap: Scrap,
    val regionName: String?,
) {
    val contentId: String
        get() = scrap.content.id
    /**
     * The comment is held in Compose state seeded from scrap.comment, so the UI can update it in
     * place. It is not part of equals or hashCode.
     */
    val comment: MutableState<String?> = mutableStateOf(scrap.comment)
    val content: ScrapContent<*> = scrap.content
    val article: Article?
        get() = content.source as? Article
    val poi: POI?
        get() = content.source as? POI
    val product: Product?
        get() = content.source as? Product

    companion object {
        fun create(
            scrap: Scrap,
            regionName: String?,
        ): ScrapItemUiModel {
            return ScrapItemUiModel(
                scrap = scrap,
                regionName = regionName,
            )
        }
    }
}
