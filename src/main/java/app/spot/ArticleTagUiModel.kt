/*
 * Builds a serializable tag model from an API tag and an optional stored record, and sets its
 * observable new flag once, when the model is created.
 */
package app.spot

import androidx.databinding.ObservableBoolean
import app.entity.ArticleTagEntity
import app.util.addDays2 as addDays
import com.telretec.triple.api.model.response.ArticleTag
import java.io.Serializable
import java.util.Date

data class ArticleTagUiModel(
    val id: String,
    val name: String,
    val articleLatestUpdatedAt: Date?
) : Serializable {

    /**
     * This flag is declared in the body, so equals, hashCode and copy ignore it, and a copy starts
     * at false.
     */
    val newIndicator: ObservableBoolean = ObservableBoolean()

    companion object {
        fun fromArticleTag(articleTag: ArticleTag, articleTagEntity: ArticleTagEntity?): ArticleTagUiModel {
            return ArticleTagUiModel(
                id = articleTag.id,
                name = articleTag.name,
                articleLatestUpdatedAt = articleTag.articleLatestUpdatedAt
            ).also {
                val articleLatestUpdatedAt = articleTag.articleLatestUpdatedAt
                val entityArticleLatestUpdatedAt = articleTagEntity?.articleLatestUpdatedAt

                val now = Date()
                // New when updated after the locally stored time, or recently updated when nothing is stored
                val newIndicator = if (articleLatestUpdatedAt == null || articleLatestUpdatedAt.after(now)) {
                    // A missing or future update time never counts as new.
                    false
                } else {
                    // A stored time decides first: a stored time earlier than the API time gives
                    // true, and an equal or later one gives false. With no entity, a tag updated
                    // 30 days ago plus 60 days is still after now, which gives true. One updated
                    // 61 days ago gives false.
                    entityArticleLatestUpdatedAt?.before(articleLatestUpdatedAt)
                        ?: articleLatestUpdatedAt.addDays(60).after(now)
                }

                it.newIndicator.set(newIndicator)
            }
        }
    }
}
