package com.telretec.triple.api.model.response

import java.io.Serializable

/**
 * Open, but the setters are private, so subclasses cannot reassign these fields.
 */
@Suppress("unused")
open class User : Serializable {

    // 사용자의 ID
    var uid: String? = null
        private set

    // 사용자의 닉네임
    var name: String? = null
        private set

    // 앱에서 직접 설정한 이미지 주소
    var photo: String? = null
        private set

    // 앱에서 사용자의 계정을 차단했는지 여부
    private var unfriend = false

    // 사용자가 계정 삭제 요청을 했는지 여부
    private var unregister: Boolean? = null

    // 마일리지 정보
    var mileage: Mileage? = null
        private set

    // 사용자가 작성한 리뷰, 제안 등의 개수 정보
    var userBoard: UserActivityCount? = null
        private set


    // 사용자의 ID
    val id get() = uid

    // 마일리지 등급
    val mileageLevel: Int get() {
        // Zero stands in for missing mileage, so callers never see null.
        return mileage?.level ?: 0
    }

    // 마일리지 배지 이미지 URL
    val mileageBadgeUrl: String? get() {
        return mileage?.badgeUrl
    }

    // 마일리지 포인트
    val mileagePoint: Int get() {
        return mileage?.point ?: 0
    }

    // 일정을 작성한 횟수
    val tripsCount: Int get() {
        return userBoard?.trips ?: 0
    }

    // 장소에 대한 리뷰를 작성한 횟수
    val reviewsCount: Int get() {
        // Counts reviewsV2, not the reviews field.
        return userBoard?.reviewsV2 ?: 0
    }

    // thanks 개수
    val thanksCount: Int get() {
        return userBoard?.thanks ?: 0
    }

    // 사용자가 계정 삭제 요청을 했는지 여부
    fun getUnregister(): Boolean {
        // Unset (null) reads as false.
        return unregister ?: false
    }

    // 앱에서 사용자의 계정을 차단했는지 여부
    val isBlocked: Boolean get() {
        return unfriend
    }
}
