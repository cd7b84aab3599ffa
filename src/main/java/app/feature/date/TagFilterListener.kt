/*
 * Declares callbacks for tapping a tag group and toggling a checked state.
 */
package app.feature.date

import app.feature.profile.SelectableItemGroup

interface TagFilterListener {
    fun onTagClicked(tag: SelectableItemGroup)
    fun onCheckedChanged(checked: Boolean)
}
