/*
 * Describes one quick-search shortcut: the document types it searches, its icon resource and its
 * label. The label is passed to BaseItem as the item id. A shared DiffUtil callback lets list
 * adapters compare old and new shortcut lists by value.
 */
package app.search3

import androidx.recyclerview.widget.DiffUtil
import com.telretec.triple.api.model.response.DocumentType
import share.BaseItem

/**
 * Two shortcuts with the same label get the same id even if their types differ.
 */
class SearchPoiQuickSearchUiModel(
    val types: List<DocumentType>,
    val iconResId: Int,
    val name: String,
) : BaseItem(id = name) {

    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<SearchPoiQuickSearchUiModel>() {

            // Both checks use full equality, so a shortcut whose icon or types change is treated
            // as a different item, removed and reinserted, rather than updated in place.
            override fun areItemsTheSame(oldItem: SearchPoiQuickSearchUiModel, newItem: SearchPoiQuickSearchUiModel): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: SearchPoiQuickSearchUiModel, newItem: SearchPoiQuickSearchUiModel): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun toString(): String {
        return "SearchPoiQuickSearchUiModel(types=$types, iconResId=$iconResId, name=$name)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchPoiQuickSearchUiModel) return false
        if (types != other.types) return false
        if (iconResId != other.iconResId) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        var result = types.hashCode()
        result = 31 * result + iconResId.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
}
