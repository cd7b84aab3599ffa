package app.dialog

import app.model.SelectableItem

/**
 * Step-by-step construction of a SelectableItem for SelectableItemDialog lists: id, title and the
 * initial selection, each optional, then build().
 */
class SelectableItemBuilder private constructor() {
    private var id: Int = 0
    private var title: String = ""
    private var selected: Boolean = false

    fun id(id: Int) = apply { this.id = id }

    fun title(title: String) = apply { this.title = title }

    fun selected(selected: Boolean) = apply { this.selected = selected }

    fun build(): SelectableItem = SelectableItem(id = id, title = title, selected = selected)

    companion object {
        @JvmStatic
        fun builder() = SelectableItemBuilder()
    }
}
