/*
 * Represents a selectable tag whose id, name and type all count for equality and hashing.
 * Selection is left out, so toggling it keeps the item equal.
 */
package app.feature.profile

import androidx.databinding.ObservableBoolean

class TagItemUiModel(val id: String, val name: String, private val type: String) {

    /**
     * Every new instance starts unselected.
     */
    val selected = ObservableBoolean(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TagItemUiModel

        if (id != other.id) return false
        if (name != other.name) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "TagItemUiModel(id=$id, name=$name, type=$type)"
    }
}
