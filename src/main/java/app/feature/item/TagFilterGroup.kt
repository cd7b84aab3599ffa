/*
 * Groups filter tags under one tag type and reports whether any of them is selected. buildGroups
 * always returns three groups, in the order DAYS, MONTH, PREFERENCE.
 */
package app.feature.item

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.telretec.triple.api.model.response.ItineraryListFilters
import com.telretec.triple.api.model.response.TagType
import java.io.Serializable

class TagFilterGroup(
    val tagType: TagType,
    tags: List<TagItem>
) : Serializable {

    val tags = ObservableField<List<TagItem>>(tags)

    /**
     * The value is recomputed on every get by searching for a tag whose selectedState is true. A
     * null or empty list gives false. Change notifications come from the tags field being
     * replaced, because it is the only dependency passed in.
     */
    val hasSelection = object : ObservableBoolean(this.tags) {
        override fun get(): Boolean {
            val tagList = this@TagFilterGroup.tags.get()
            return if(tagList.isNullOrEmpty().not()) {
                tagList?.find {
                    it.selectedState.get()
                } != null
            } else {
                false
            }
        }
    }

    companion object TagFilterGroupFactory {

        fun buildGroups(filters: ItineraryListFilters) = mutableListOf<TagFilterGroup>().apply {
            add(
                TagFilterGroup(
                    TagType.DAYS,
                    filters.tags.days.map {
                        TagItem(it)
                    }
                )
            )

            add(
                TagFilterGroup(
                    TagType.MONTH,
                    filters.tags.month.map {
                        TagItem(it)
                    }
                )
            )

            add(
                TagFilterGroup(
                    TagType.PREFERENCE,
                    filters.tags.preference.map {
                        TagItem(it)
                    }
                )
            )
        }

    }
}
