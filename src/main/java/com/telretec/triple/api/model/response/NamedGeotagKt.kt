/*
 * Extensions that wrap a Geotag's id or a raw string id as a NamedGeotag with a fixed type.
 */
@file:JvmName("NamedGeotagKt")

package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.GeotagType

fun Geotag.toNamedGeotag() = NamedGeotag(this.id, GeotagType.REGION)

fun String.toNamedGeotag() = NamedGeotag(this, GeotagType.ZONE)

fun String.toRegionNamedGeotag() = NamedGeotag(this, GeotagType.REGION)
