package com.telretec.triple.api.model.response.place

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-null and has no default. Every other field may be missing. As with the address
 * model, x is longitude and y is latitude.
 */
data class KakaoPlaceApiModel (

        // 장소 ID
        @SerializedName("id")
        val id: String,

        // 장소 명
        @SerializedName("placeName")
        val placeName: String?,

        // 지번 주소
        @SerializedName("addressName")
        val addressName: String?,

        // 도로명 주소
        @SerializedName("roadAddressName")
        val roadAddressName: String?,

        // 경도 (X 좌표값)
        @SerializedName("x")
        val longitude: Double?,

        // 위도 (Y 좌표값)
        @SerializedName("y")
        val latitude: Double?
)
