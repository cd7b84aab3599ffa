/*
 * Wraps the offline pack list under the offlinePackages field.
 */
package com.telretec.triple.api.model.response

data class OfflinePackListResponse(
    val offlinePackages: List<OfflinePack>
)
