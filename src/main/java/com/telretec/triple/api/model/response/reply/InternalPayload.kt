package com.telretec.triple.api.model.response.reply

import java.io.Serializable

/**
 * 내부 사용 목적 페이로드
 */
class InternalPayload(
    val tripSnapshot: TripSnapshotPayload?,
) : Serializable
