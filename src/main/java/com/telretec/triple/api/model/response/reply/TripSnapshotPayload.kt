package com.telretec.triple.api.model.response.reply

import com.telretec.triple.api.model.response.NamedGeotag

import java.io.Serializable
import java.time.LocalDate

/**
 * 댓글 내부 사용 목적인 여행 스냅샷 아이템
 */
class TripSnapshotPayload(
    val tripId: String?,
    val tripStartDate: LocalDate?,
    val tripEndDate: LocalDate?,
    val geotags: List<NamedGeotag>?,
) : Serializable
