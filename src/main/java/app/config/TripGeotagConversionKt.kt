/*
 * Maps a TripGeotag to a NamedGeotag of its id and type; null stays null.
 */
package app.config

import com.telretec.triple.api.model.response.NamedGeotag

fun TripGeotag?.toNamedGeotag(): NamedGeotag? {
    return this?.let { NamedGeotag(it.id, null, it.type) }
}
