/*
 * Sealed base of the three search row kinds, forwarding each row's id to BaseItem.
 */
package app.ui.search

import share.BaseItem

sealed class SearchListItem(
    override val id: String,
) : BaseItem(id)
