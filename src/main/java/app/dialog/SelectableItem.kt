package app.dialog

import androidx.databinding.ObservableBoolean
import app.option.SelectionOption

/**
 * A model that holds an item and its selection status.
 */
class SelectableItem(value: SelectionOption) {

    val item = value
    val name = value.name
    /**
     * A new observable seeded from the option, so toggling it leaves the option's own flag
     * unchanged.
     */
    val selectedState = ObservableBoolean(value.selected.get())

    companion object {

        fun toModels(items: List<SelectionOption>?): List<SelectableItem>? {
            return items?.map { SelectableItem(it) }
        }
    }
}
