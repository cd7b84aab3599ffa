package com.telretec.triple.api.model.response.place

import com.google.gson.annotations.SerializedName

/**
 * x is mapped to longitude and y to latitude, the reverse of the usual (latitude, longitude)
 * order, so keep the mapping as is.
 */
data class KakaoAddressApiModel (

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
