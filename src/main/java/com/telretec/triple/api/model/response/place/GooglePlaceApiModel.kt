package com.telretec.triple.api.model.response.place

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Google 장소 후보 모델
 */
data class GooglePlaceApiModel (

        /**
         * Place ID (Google Place 식별자)
         */
        @SerializedName("id")
        val placeId: String? = null,

        /**
         * 장소 타입 목록
         */
        @SerializedName("types")
        val types: List<String>? = null,

        /**
         * 포매팅된 주소
         */
        @SerializedName("formattedAddress")
        val formattedAddress: String? = null,

        /**
         * 장소 좌표 (latitude, longitude)
         */
        @SerializedName("location")
        val location: GooglePlaceLocation? = null,

        /**
         * 장소 표시 이름
         */
        @SerializedName("displayName")
        val displayName: GooglePlaceName? = null

): Serializable {

        /**
         * 장소 좌표의 latitude 반환
         */
        val latitude: Double?
                get() = location?.latitude

        /**
         * 장소 좌표의 longitude 반환
         */
        val longitude: Double?
                get() = location?.longitude

        /**
         * 장소 표시 이름 문자열 반환
         */
        val name: String?
                get() = displayName?.text

        /**
         * Both coordinates may be absent, so the outer latitude and longitude return null when
         * either location or the field itself is missing. It is Serializable because the outer
         * model holds it.
         */
        data class GooglePlaceLocation(
                @SerializedName("latitude")
                val latitude: Double? = null,
                @SerializedName("longitude")
                val longitude: Double? = null
        ): Serializable

        /**
         * Only text is read, and it backs the outer name property, which is null when displayName
         * or text is missing.
         */
        data class GooglePlaceName(
                @SerializedName("text")
                val text: String? = null
        ): Serializable
}
