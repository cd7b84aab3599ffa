package app.ui.search

import share.BaseItem

/**
 * Sealed, so the adapter's when over item types stays exhaustive.
 */
sealed class SearchListItem(
    private val id: String,
) : BaseItem(id) {

    override fun getId(): String {
        return id
    }
}
