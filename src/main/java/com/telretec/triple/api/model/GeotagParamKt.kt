/*
 * Turns NamedGeotag values into GeotagParam lists or single params, passing null through. The list
 * version drops entries whose id or type is empty.
 */
@file:JvmName("GeotagParamKt")

package com.telretec.triple.api.model

import com.telretec.triple.api.model.response.NamedGeotag

fun NamedGeotag?.toParams() = this?.let { listOf(GeotagParam(id, type)) }

fun List<NamedGeotag>?.toParams() = this?.filter { it.id.isNotEmpty() && it.type.isNotEmpty() }
    ?.map { GeotagParam(it.id, it.type) }

fun NamedGeotag?.toParam() = this?.let { GeotagParam(id, type) }
