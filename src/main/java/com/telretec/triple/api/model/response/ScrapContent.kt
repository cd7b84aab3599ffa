/*
 * Sealed base for scrapped content; each subclass fixes the ScrapType and source type, other
 * fields defaulting to empty or zero.
 */
package com.telretec.triple.api.model.response

sealed class ScrapContent<T>(

    val type: ScrapType,
    val id: String = "",
    val source: T? = null,
    val regionId: String? = null,

    val title: String = "",
    val image: Image? = null,
    val scrapsCount: Int = 0,
    val reviewsCount: Int = 0,
    val reviewPoint: Float = 0f,
)
