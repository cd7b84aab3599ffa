/*
 * One tappable shortcut: a display name, its destination, and an optional document type and named
 * geotag.
 */
package app.ui.search

import app.config.DestinationId
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.NamedGeotag

class Shortcut(
    val name: String,
    val destinationId: DestinationId,
    val type: DocumentType?,
    val geotag: NamedGeotag?
)
