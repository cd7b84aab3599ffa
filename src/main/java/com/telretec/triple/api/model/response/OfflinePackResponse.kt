/*
 * Wraps a single offline pack under the offlinePackage field.
 */
package com.telretec.triple.api.model.response

data class OfflinePackResponse(
    val offlinePackage: OfflinePack
)
