/*
 * Groups tag items for selection. Each subclass picks its own layout id, and selection is read
 * from each item's observable selected flag.
 */
package app.feature.profile

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.di2.ResourceIds2

sealed class SelectableItemGroup(val items: List<TagItemUiModel>) {

    abstract val layoutId: Int

    val title = ObservableField<String>()
    /**
     * Set once at construction from the current selections, and not updated here when the flags
     * change later.
     */
    val hasSelection = ObservableBoolean(selectedItems.isNotEmpty())

    val selectedItems: List<TagItemUiModel>
        get() = items.filter { it.selected.get() }

    class FirstLayoutGroup(itemList: List<TagItemUiModel>) : SelectableItemGroup(itemList) {
        override val layoutId = ResourceIds2.firstGroupLayout
    }

    class SecondLayoutGroup(itemList: List<TagItemUiModel>) : SelectableItemGroup(itemList) {
        override val layoutId: Int = ResourceIds2.secondGroupLayout
    }

    class ThirdLayoutGroup(itemList: List<TagItemUiModel>) : SelectableItemGroup(itemList) {
        override val layoutId = ResourceIds2.thirdGroupLayout

        private val flagged = true
    }

}
