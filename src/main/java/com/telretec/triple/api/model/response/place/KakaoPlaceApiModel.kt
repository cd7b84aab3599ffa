package com.telretec.triple.api.model.response.place

import sl.c_2

/**
 * Only id is non-null and has no default. Every other field may be missing. As with the address
 * model, x is longitude and y is latitude.
 */
data class KakaoPlaceApiModel (

        // 장소 ID
        @c_2("id")
        val id: String,

        // 장소 명
        @c_2("placeName")
        val placeName: String?,

        // 지번 주소
        @c_2("addressName")
        val addressName: String?,

        // 도로명 주소
        @c_2("roadAddressName")
        val roadAddressName: String?,

        // 경도 (X 좌표값)
        @c_2("x")
        val longitude: Double?,

        // 위도 (Y 좌표값)
        @c_2("y")
        val latitude: Double?
)
