/*
 * Converts an OriginGeotag into a flat Geotag using the outer record's id, type and timestamps,
 * taking only the source from its revision.
 */
@file:JvmName("OriginGeotagKt")

package com.telretec.triple.api.model.response

fun OriginGeotag.toGeotag(): Geotag {
    return Geotag(
        this.id,
        this.type,
        this.revision.source,
        this.createdAt,
        this.updatedAt
    )
}
