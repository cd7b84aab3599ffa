package com.telretec.triple.api.model.response

/**
 * POI + 북마크 여부를 실어서 나르기 위한 클래스
 */
class CustomPoi (
    /**
     * [contentType]      :   문서 타입
     * [id]               :   Document id
     * [isBookmarked]     :   북마크 되었나?
     * [source]           :   POI 데이터
     */
    val contentType: DocumentType,
    val id: String,
    val isBookmarked: Boolean,
    val source: POI
)
