/*
 * Carries a device's registration details, such as locale, timezone, permissions, push token and
 * ad id.
 */
package com.telretec.triple.api.model.request

import java.util.Date

data class DeviceRequest(
        val deviceId: String,
        val locale: String,
        val os: String,
        val pushToken: String?,
        val version: String,
        val tz: String,
        val installedAt: Date?,
        val notificationAllowed: Boolean,
        val locationAllowLevel: String,
        val storageAllowed: Boolean,
        val modelName: String,
        val adId: String?
) {

    /**
     * True for any non-empty token, so a blank token such as " " still counts as present.
     */
    fun hasPushToken() = !pushToken.isNullOrEmpty()
}
