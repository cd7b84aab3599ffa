/*
 * Opens selection dialogs for the community screens: geotags, months, topics, top-level categories
 * and a rules menu. Each method turns its input into SelectableItem entries, copying the current
 * selection state from the group's observable flags or from a community id. It then creates the
 * dialog, shows it through the activity's supportFragmentManager under a fixed tag and wires the
 * caller's callbacks. The category dialog works on SelectionOption pairs instead and keeps a map
 * back to the items, so its callback still receives SelectableItems. The rules menu matches clicks
 * by resource id to one of two callbacks.
 */
package app.community.dialog

import androidx.fragment.app.FragmentActivity
import app.community.model.TopLevelCategoryModel
import app.di2.DrawableResources
import app.di2.ResourceIds2
import app.dialog.DualListDialogFragment
import app.dialog.GridSpec
import app.dialog.SelectableItemDialog
import app.dialog.SelectionButtonText
import app.feature.profile.SelectableItemGroup
import app.model.SelectableItem
import app.option.SelectionOption

/**
 * Builds SelectableItem lists for the community dialogs; each dialog gets the activity's
 * supportFragmentManager and a fixed tag through show.
 */
class CommunityDialogHelper(private val activity: FragmentActivity) {

    fun showGeotagDialog(
        geotagsTag: SelectableItemGroup.FirstLayoutGroup,
        initCallback: () -> Unit,
        completeCallback: (List<SelectableItem>) -> Unit
    ) {
        // Reads each flag once with get() when the dialog is built, copying only the name and the
        // selected state.
        val items = geotagsTag.items.map { item ->
            SelectableItem(name = item.name, selected = item.selected.get())
        }
        SelectableItemDialog.newInstance(
            title = activity.getString(ResourceIds2.Y1),
            items = items,
            type = SelectionButtonText.TextResource(ResourceIds2.v0)
        ).apply {
            show(this@CommunityDialogHelper.activity.supportFragmentManager, "showSelectGeotagDialog")
            // Callbacks are attached after show; DialogFragment.show only commits a fragment
            // transaction that runs later on the main thread, so this call comes before the dialog
            // is created.
            withCallbacks(
                completeCallback = completeCallback,
                initCallback = initCallback,
            )
        }
    }

    fun showMonthDialog(
        monthsTag: SelectableItemGroup.SecondLayoutGroup,
        initCallback: () -> Unit,
        completeCallback: (List<SelectableItem>) -> Unit
    ) {
        val items = monthsTag.items.map { item ->
            SelectableItem(name = item.name, selected = item.selected.get())
        }
        SelectableItemDialog.newInstance(
            title = activity.getString(ResourceIds2.c2),
            items = items,
            type = SelectionButtonText.TextResource(ResourceIds2.v0),
            itemStyle = GridSpec.Custom(3)
        ).apply {
            show(this@CommunityDialogHelper.activity.supportFragmentManager, "showSelectMonthDialog")
            withCallbacks(
                completeCallback = completeCallback,
                initCallback = initCallback,
            )
        }
    }

    fun showTopicDialog(
        topicsTag: SelectableItemGroup.ThirdLayoutGroup,
        completeCallback: (List<SelectableItem>) -> Unit
    ) {
        // The leading entry is selected when no topic is selected
        val selectableItems = listOf(
            SelectableItem(
                name = activity.getString(ResourceIds2.e2),
                selected = topicsTag.items.none { it.selected.get() }
            )
        ).plus(topicsTag.items.map { item ->
            SelectableItem(name = item.name, selected = item.selected.get())
        })
        // The item list starts with the leading entry, so each index is one ahead of its topic in
        // topicsTag.items; no init callback is wired for this dialog.
        SelectableItemDialog.newInstance(
            title = activity.getString(ResourceIds2.f2),
            items = selectableItems
        ).apply {
            show(this@CommunityDialogHelper.activity.supportFragmentManager, "showSelectTopicDialog")
            withCallbacks(completeCallback = completeCallback)
        }
    }

    fun showTopLevelCategoryDialog(
        communityId: String,
        topLevelCategories: List<TopLevelCategoryModel>,
        callback: (SelectableItem, SelectableItem) -> Unit
    ) {
        // A parent is selected when any of its country categories has the id communityId, and that
        // child is selected too; for example, communityId "b" under parent P marks both P and b
        // and leaves every other parent unselected. Item ids are the hash codes of the string ids.
        val items = topLevelCategories.map { topLevelCategory ->
            val parent = SelectableItem(
                id = topLevelCategory.id.hashCode(),
                name = topLevelCategory.name,
                selected = topLevelCategory.countryCategories.any { it.id == communityId }
            )
            val children = topLevelCategory.countryCategories.map { subCategory ->
                SelectableItem(
                    id = subCategory.id.hashCode(),
                    name = subCategory.name,
                    selected = subCategory.id == communityId
                )
            }
            parent to children
        }
        // The dialog lists SelectionOptions; each option maps back to the item it was made from.
        val itemOf = HashMap<SelectionOption, SelectableItem>()
        // Each conversion records its option in itemOf; getValue in the callback throws
        // NoSuchElementException for an option that was not recorded here.
        fun SelectableItem.toOption() = SelectionOption(title, selected).also { itemOf[it] = this }
        DualListDialogFragment.newInstance(
            title = activity.getString(ResourceIds2.F2),
            itemList = items.map { (parent, children) -> parent.toOption() to children.map { it.toOption() } }
        ).apply {
            // Here the callback is set before show; the other dialogs in this class set callbacks
            // after it.
            setCallback { parent, child -> callback(itemOf.getValue(parent), itemOf.getValue(child)) }
            show(this@CommunityDialogHelper.activity.supportFragmentManager, "showTopLevelCategoryDialog")
        }
    }

    fun showRulesMenu(
        rulesCallback: () -> Unit,
        suggestionCallback: () -> Unit
    ) {
        // Item ids are the string resource ids h2 and g2, which onItemClick compares against; a
        // click on any other id does nothing.
        val items = listOf(
            SelectableItem.of(
                id = ResourceIds2.h2,
                drawable = DrawableResources.Q
            ),
            SelectableItem.of(
                id = ResourceIds2.g2,
                drawable = DrawableResources.R
            )
        )
        val onItemClick: (SelectableItem, Int) -> Unit = { item, _ ->
            when (item.id) {
                ResourceIds2.h2 -> rulesCallback()
                ResourceIds2.g2 -> suggestionCallback()
            }
        }
        val dialog = SelectableItemDialog.newInstance(
            title = null,
            items = items
        )
        // Here withCallbacks runs before show and gets the click handler as its first positional
        // argument.
        dialog.withCallbacks(onItemClick)
        dialog.show(activity.supportFragmentManager, "showOptionMenuDialog")
    }
}
