/*
 * Holds device and app identification values that Gson reads and writes under the hyphenated keys
 * named in each SerializedName annotation.
 */
package nol.sso

import com.google.gson.annotations.SerializedName

data class NolAppInfo(
    @SerializedName("Nol-Device-Id")
    private val deviceId: String,
    @SerializedName("Device-Model")
    private val deviceModel: String,
    @SerializedName("Nol-Platform")
    private val platformCode: String,
    @SerializedName("Nol-Service")
    private val linkageServiceCode: String,
    @SerializedName("App-Id")
    private val appId: String,
    @SerializedName("Nol-App-Version")
    private val appVersion: String,
)
