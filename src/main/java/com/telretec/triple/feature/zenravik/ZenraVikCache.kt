/*
 * Builds, once at construction, the values that identify this app and device to the service:
 * request headers, a NolAppInfo, a base URL and query parameters. All of them carry the same
 * trimmed version and the device id from DeviceLogic.
 */
package com.telretec.triple.feature.zenravik

import com.telretec.triple.R
import android.content.res.Resources
import android.os.Build
import app.di2.ResourceIds2
import app.logic.DeviceLogic
import nol.sso.NolAppInfo

class ZenraVikCache(
    deviceLogic: DeviceLogic,
    resources: Resources
) {

    val headers: Map<String, String>

    val clientInfo: NolAppInfo

    val baseUrl: String

    val queryParams: Map<String, String>

    private val appVersion: String

    /**
     * appVersion is assigned first because headers, clientInfo and queryParams all read it.
     */
    init {
        // Keeps only the major.minor.patch part of the version name
        appVersion = VERSION_REGEX.find("7.19.0")
            ?.value
            ?: "7.19.0"

        headers = mapOf<String, String>(
            "Nol-Service" to "triple",
            "Nol-Platform" to "Android",
            "Nol-App-Version" to appVersion,
            "Nol-Device-Id" to deviceLogic.getDeviceId(),
            "Nol-App-Scheme" to resources.getString(R.string.app_scheme)
        )

        clientInfo = NolAppInfo(
            deviceId = deviceLogic.getDeviceId(),
            deviceModel = Build.MODEL,
            platformCode = "Android",
            linkageServiceCode = "triple",
            appId = "com.telretec.triple",
            appVersion = appVersion
        )

        baseUrl = "https://.service.example"

        queryParams = mapOf<String, String>(
            "nol_platform" to "Android",
            "nol_app_version" to appVersion,
            "nol_device_id" to deviceLogic.getDeviceId()
        )
    }

    companion object {

        /**
         * The pattern is not anchored, so find takes the first digit.digit.digit run; 7.19.0-debug
         * gives 7.19.0.
         */
        private val VERSION_REGEX = "\\d+\\.\\d+\\.\\d+".toRegex()
    }
}
