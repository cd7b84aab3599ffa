package com.telretec.triple.api.model.response

import java.io.Serializable

/**
 * reviews and reviewsV2 share a description; User reads only reviewsV2.
 */
data class UserActivityCount(

    // 사용자가 작성한 일정 개수
    val trips: Int,

    // 사용자가 작성한 리뷰 개수
    val reviews: Int,

    // 사용자가 작성한 추천 개수
    val thanks: Int,

    // 사용자가 작성한 제안 개수
    val reports: Int,

    // 사용자가 작성한 리뷰 개수
    val reviewsV2: Int,

    // 사용자가 작성한 동선 개수
    val itineraries: Int,

) : Serializable
