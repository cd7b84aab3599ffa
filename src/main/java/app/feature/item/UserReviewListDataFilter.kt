/*
 * Keeps a user's review filter entries observable. Equality and hashing use only userId, because
 * reviews is declared in the body.
 */
package app.feature.item

import androidx.databinding.ObservableField

data class UserReviewListDataFilter(
    val userId: String
) {

    val reviews = ObservableField<List<RegionFilter>>()


    // Comma-separated selection, or null when nothing is selected
    fun getSelectedReviewText(): String?{
        // Selected ids "a" and "b" give "a,b", while an empty selection joins to "" and becomes
        // null.
        return reviews.get()?.filter {
            it.getSelectedState().get()
        }?.joinToString (",") { it.id }.takeIf {
            it.isNullOrBlank().not()
        }
    }
}
