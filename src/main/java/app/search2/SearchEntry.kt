/*
 * Serializable base of the search list entries, carrying the query and an optional destination id.
 */
package app.search2

import app.config.DestinationId
import java.io.Serializable

abstract class SearchEntry(
    val query: String,
    private val destinationId: DestinationId? = null
) : Serializable
