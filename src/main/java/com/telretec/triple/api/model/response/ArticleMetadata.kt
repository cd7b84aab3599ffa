package com.telretec.triple.api.model.response

import java.io.Serializable

/**
 * 아티클 정보를 담고 있는 모델
 *
 * @property regionId - null인 경우가 있음
 */
data class ArticleMetadata(
    val title: String,
    val description: String,
    val image: Image?,
    val regionId: String?,
    val geotags: List<NamedGeotag>?
) : Serializable
