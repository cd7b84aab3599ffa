/*
 * Flattens a magazine post into display fields for one list row, reading the source card once into
 * read-only properties at construction. Equality and hash combine list position with the wrapped
 * post, so the same post at another position counts as a different item.
 */
package app.servicemain

import com.telretec.triple.api.model.response.MagazinePost
import share.BaseItem

class MagazineUiModel(
    val position: Int,
    private val post: MagazinePost
) : BaseItem(post.id) {

    private val cardFields = post.source.card.fields

    val primaryTitle = cardFields.primaryTitle?.text

    val secondaryTitle = cardFields.secondaryTitle?.text

    val targetUrl = post.targetUrl

    val articleId = post.articleId

    val media = cardFields.images?.getFirst()

    /**
     * Joins author name and period text with a middle dot, dropping nulls and empty strings, so a
     * card with an author but no period shows just the name.
     */
    val authorLine = listOfNotNull(post.source.card.author?.name, cardFields.period?.text).filter { it.isNotEmpty() }.joinToString(" · ")

    val authorImageUrl = post.source.card.author?.image?.getExtraSmallUrl()

    val isSecondaryTitlePresent = !secondaryTitle.isNullOrEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MagazineUiModel) return false
        if (position != other.position) return false
        if (post != other.post) return false

        return true
    }

    override fun hashCode(): Int {
        var result = position
        result = 31 * result + post.hashCode()
        return result
    }

    override fun toString(): String {
        return "MagazineUiModel(position=$position, post=$post)"
    }
}
