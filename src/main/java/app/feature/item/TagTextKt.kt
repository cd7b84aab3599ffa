/*
 * Sets a TextView's text from the selected entries of a tag list, falling back to the tag type's
 * label when none are selected.
 */
@file:JvmName("TagTextKt")
package app.feature.item

import android.widget.TextView
import app.R
import app.trip.tag.toLabel
import com.telretec.triple.api.model.response.TagType

fun TextView.bindTags(tagType: TagType, tagModels: List<TagItem>?) {
    // A null list counts as no selection.
    val selected = tagModels?.filter { it.selectedState.get() } ?: emptyList()
    val size = selected.size
    text = when {
        size == 0 -> tagType.toLabel(context)
        // One to three selections are joined with commas, such as "A, B, C"; five selections give
        // three names and the count 2.
        size <= 3 -> selected.joinToString(", ") { it.tag.name }
        // Shows the first three tags and the number of remaining ones
        size > 3 -> context.getString(
            R.string.tags_with_more,
            selected.subList(0, 3).joinToString(", ") { it.tag.name },
            size - 3
        )
        else -> tagType.name
    }
}
