package com.telretec.triple.api.model.response

import java.io.Serializable

/**
* 가이드 API 호출시 필요한 응답 객체 (태그,가이드 목록)
 */

data class GuideGroupsResponse(
        val guides : List<GuideGroup>
) : Serializable
