package com.telretec.triple.api.model.response.place

import sl.c_2

/**
 * x is mapped to longitude and y to latitude, the reverse of the usual (latitude, longitude)
 * order, so keep the mapping as is.
 */
data class KakaoAddressApiModel (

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
