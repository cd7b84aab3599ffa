/*
 * Carries the app id, library version and OS name, serialized with Gson under snake_case keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AppInfo (
    @SerializedName("app_id")
    private val app_id: String, // 앱아이디
    @SerializedName("sdk_version")
    private val sdkVersion: String = "0.1.6", // 라이브러리 버전
    @SerializedName("os")
    private val os: String = "android" // 안드로이드 구분자
)
