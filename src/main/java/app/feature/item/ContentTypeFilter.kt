/*
 * Content types that can be picked as a feed filter, each with its title string resource.
 */
package app.feature.item

import app.di2.R

enum class ContentTypeFilter(val titleResId: Int) {
    ITINERARY(R.string.triptalk_filter_owner_item_1),
    REVIEW(R.string.triptalk_filter_owner_item_2);

    companion object {
        private val DEFAULT = ITINERARY
        fun getDefault() = DEFAULT

        private val selectable = listOf(
            ITINERARY,
            REVIEW
        )

        fun getAllTypes() = selectable

        fun fromName(value: String?): ContentTypeFilter {
            // The match on the enum name ignores case, and null or unmatched input such as "trip"
            // falls back to ITINERARY.
            return getAllTypes().firstOrNull { it.name.equals(value, true) } ?: getDefault()
        }
    }
}
