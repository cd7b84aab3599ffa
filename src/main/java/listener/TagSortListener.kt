/*
 * Callbacks for a changed tag group and sort order; onSortChanged has the same signature as
 * TagMenuListener's, so a class that implements both needs only one such method.
 */
package listener

import app.feature.item.SortType
import app.feature.item.TagFilterGroup

interface TagSortListener {

    fun onTagUpdated(tagUiModel: TagFilterGroup)
    fun onSortChanged(sortType: SortType)
}
