/*
 * Passes custom POI lookups, by id or with an optional size, straight to CustomPoiApi.
 */
package app.logic

import api.CustomPoiApi

class CustomPoiRepository(
    private val client : CustomPoiApi
) {
    suspend fun getCustomPoi(customPoiId: String) = client.getCustomPoi(customPoiId)
    suspend fun getCustomPois(size: Int?) = client.getCustomPois(size)
}
