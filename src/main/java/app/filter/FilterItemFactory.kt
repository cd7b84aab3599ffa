/*
 * Builds the ordered filter rows for one destination and document type from a FilterState: an
 * optional location row, a sort row, one row per dynamic filter, then one row per category. All
 * rows share one click handler. The sort row offers every SortType only when the filter's latitude
 * and longitude lie inside the destination; otherwise DISTANCE is dropped.
 */
package app.filter

import android.content.Context
import app.R
import app.filter.FilterItem.FilterItemClickHandler
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.NamedGeotag
import app.config.Destination

object FilterItemFactory {

    @JvmStatic
    fun createFilterItems(
        context: Context,
        destination: Destination,
        filter: FilterState,
        documentType: DocumentType,
        handler: FilterItemClickHandler
    ): List<FilterItem> {
        val list = mutableListOf<FilterItem>()

        // destination item
        createDestinationItem(
            context,
            destination,
            filter,
            documentType,
            handler
        )?.let {
            list.add(it)
        }

        // sort
        list.add(
            SortItem(
                context,
                if (destination.isInside(
                        filter.latitude,
                        filter.longitude
                    )
                ) SortItem.SortType.values().toList() else SortItem.SortType.values()
                    .filter { it != SortItem.SortType.DISTANCE },
                filter.sort,
                handler
            )
        )

        // dynamic filter
        filter.filters.forEach {
            list.add(
                DynamicFilterItem(
                    it.filter.id,
                    it.filter.name,
                    it.selected,
                    handler
                )
            )
        }

        // A category row starts selected only when its id matches the filter's current category
        // id.
        val categoryId = filter.getCategoryId()

        // category
        destination.getCategories(documentType).forEach {
            list.add(CategoryFilterItem(it, handler, categoryId))
        }

        return list
    }

    private fun createDestinationItem(
        context: Context,
        destination: Destination,
        filter: FilterState,
        documentType: DocumentType,
        filterItemClickHandler: FilterItemClickHandler
    ): LocationItem? {
        val destinationGeotags = destination.getGeotags(documentType)
        val filterGeotags = filter.geotags
        // The location row appears only if each geotag in the filter is among the destination's
        // geotags; a null or empty filter list also qualifies.
        return if (hasMatchingGeotags(destinationGeotags, filterGeotags)) {
            // A leading NamedGeotag with a null id and the select-place label comes before the
            // destination geotags.
            LocationItem(
                listOf(NamedGeotag(null, context.getString(R.string.filter_select_place))) + destinationGeotags,
                filterGeotags,
                destination.getRanges(),
                filter.count,
                filterItemClickHandler
            )
        } else {
            null
        }
    }

    private fun hasMatchingGeotags(
        geotags: List<NamedGeotag>,
        requestGeotags: List<NamedGeotag>?,
    ): Boolean {
        // A match needs both id and type, e.g. a request tag with a known id but another type
        // fails the check.
        requestGeotags?.forEach { requestTag ->
            if (geotags.none { tag -> tag.id == requestTag.id && tag.type == requestTag.type }) {
                return false
            }
        }
        return true
    }

}
