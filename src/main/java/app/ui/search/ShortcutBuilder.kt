/*
 * Turns a region geotag and a query into search rows: one shortcut group followed by a divider, or
 * an empty list. Matching attraction and restaurant child geotags come first. Only when none match
 * does the region itself yield one shortcut per type.
 */
package app.ui.search

import app.config.DestinationId
import app.config.fromGeotag
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.Geotag

object ShortcutBuilder {

    private fun findShortcut(
        region: Geotag,
        query: String,
        destinationId: DestinationId,
        type: DocumentType
    ): Shortcut {
        // Named after the region, and carries the child whose name equals the query exactly, or
        // null.
        return Shortcut(region.name, destinationId, type, region.getGeotags(type).find { it.name == query })
    }

    private fun collectMatchingShortcuts(
        geotag: Geotag,
        query: String,
        destinationId: DestinationId,
        type: DocumentType
    ): List<Shortcut> {
        // A one-character query needs an exact name match, and longer ones a prefix match: "Se"
        // matches "Seoul", while "S" matches only "S".
        return geotag
            .getGeotags(type)
            .filter { if (query.length > 1) it.name.startsWith(query) else it.name == query }
            .map { Shortcut(it.name, destinationId, type, it) }
    }

    private fun collectAllShortcuts(geotag: Geotag, query: String, destinationId: DestinationId): List<Shortcut> {
        return collectMatchingShortcuts(geotag, query, destinationId, DocumentType.ATTRACTION) +
            collectMatchingShortcuts(geotag, query, destinationId, DocumentType.RESTAURANT)
    }

    private fun collectFeaturedShortcuts(geotag: Geotag, query: String, destinationId: DestinationId): List<Shortcut> {
        // The region qualifies when the query equals its name, or is a featured name that also
        // prefixes it.
        return if (geotag.name == query || (geotag.featuredNames.contains(query) && geotag.name.startsWith(query))) {
            listOf(
                findShortcut(geotag, query, destinationId, DocumentType.ATTRACTION),
                findShortcut(geotag, query, destinationId, DocumentType.RESTAURANT)
            )
        } else {
            emptyList()
        }
    }

    fun buildSearchResults(geotag: Geotag, query: String): List<SearchListItem> {
        // Regions without a destination id, and empty queries, produce no rows.
        val destinationId = geotag.fromGeotag() ?: return emptyList()
        if (query.isEmpty()) {
            return emptyList()
        }

        val results = collectAllShortcuts(geotag, query, destinationId)
            .ifEmpty { collectFeaturedShortcuts(geotag, query, destinationId) }

        return if (results.isNotEmpty()) {
            listOf(ShortcutGroupItem(geotag.name, results), DividerItem())
        } else {
            emptyList()
        }
    }
}
