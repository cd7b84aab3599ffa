/*
 * Callbacks from a tag menu: choosing a tag, toggling a check, changing the sort order and opening
 * the menu at an anchor view.
 */
package listener

import android.view.View
import app.feature.item.SortType
import app.feature.item.TagFilter

interface TagMenuListener {

    fun onTagSelected(tag: TagFilter)
    fun onTagCheckedChanged(checked: Boolean)
    fun onSortChanged(sortType: SortType)
    fun showTagMenu(anchorView: View)
}
