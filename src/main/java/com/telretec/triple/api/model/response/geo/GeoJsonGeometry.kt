/*
 * Shared contract for geometry types: implementations expose a type string and are
 * Java-serializable.
 */
package com.telretec.triple.api.model.response.geo

import java.io.Serializable

interface GeoJsonGeometry : Serializable {

    val type: String
}
