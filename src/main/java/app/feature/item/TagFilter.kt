/*
 * A serializable review tag with an observable selected flag, built from the resource types that a
 * filter response lists.
 */
package app.feature.item

import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.ReviewListFilters
import app.ext.getResourceName
import java.io.Serializable

class TagFilter(val id: String, val name: String, isSelected: Boolean = false) : Serializable {
    val selected = ObservableBoolean(isSelected)
    companion object {
        fun createTags(filters: ReviewListFilters): List<TagFilter> {
            val resource = mutableListOf<TagFilter>()
            filters.resourceTypes.forEach { type ->
                ResourceType.fromString(type)?.let {
                    resource.add(
                        TagFilter(
                            it.value, it.getResourceName()
                        )
                    )
                }
            }
            return resource
        }
    }
}
