package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Plain class, not data class, so equals compares identity. totalCount sums all five counts, e.g.
 * 2 hotels + 3 attractions + 1 memo = 6.
 */
class TripToRegisterStatus(
    // 호텔의 개수
    @SerializedName("hotel")
    val hotelCount: Int,

    // 관광지의 개수
    @SerializedName("attraction")
    val attractionCount: Int,

    // 식당의 개수
    @SerializedName("restaurant")
    val restaurantCount: Int,

    // 메모의 개수
    @SerializedName("memo")
    val memoCount: Int,

    // 사용자 입력 장소의 개수
    @SerializedName("customPoi")
    val customPoiCount: Int,

    // 가져오기 가능 여부
    @SerializedName("importable")
    val isAppendableTrip: Boolean,

    // 일정을 등록할 수 있는 상태인지 여부
    @SerializedName("exportable")
    val isRegistrableTrip: Boolean,

    // 일정을 등록하는데 필요한 최소한의 장소 개수
    @SerializedName("minExportPoi")
    val minRegistrablePoiCount: Int,

    // 가장 마지막에 등록된 일정의 정보
    val lastItinerary: RegisteredItinerary?
) {

    /**
     * @return 전체 항목(장소와 메모)의 개수 반환
     */
    val totalCount get() = hotelCount + attractionCount + restaurantCount + memoCount + customPoiCount
}
