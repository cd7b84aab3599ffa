/*
 * Lists tool kinds, each with an id string and a Korean label stored as eventName.
 */
package com.telretec.triple.api.model

import com.google.gson.annotations.SerializedName

enum class ToolType(
    val id: String,
    val eventName: String
) {
    @SerializedName("weather") WEATHER("weather", "날씨"),
    /**
     * Shares the weather id with WEATHER, so id alone cannot tell them apart; Gson uses the
     * SerializedName instead.
     */
    @SerializedName("currentWeather") CURRENT_WEATHER("weather", "현재날씨"),
    @SerializedName("currency") CURRENCY("currency", "환율"),
    @SerializedName("clock") TIMEZONE("clock", "시차"),
    @SerializedName("translation") TRANSLATION("translation", "번역");

    companion object {
        /**
         * Looks up by constant name ignoring case, not by id; a null or unknown name gives null.
         */
        fun value(name: String?) = values().find { it.name.equals(name, true) }
    }
}
