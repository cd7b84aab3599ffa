/*
 * Pairs a category id with a private source and derives its name and off/on icon URLs from that
 * source.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Category(
    val id: String,
    private val source: CategorySource
) : Serializable {
    val name: String get() = source.name
    /**
     * Null when the icons map has no OFF entry; onIconUrl behaves the same way for ON.
     */
    val offIconUrl: String? get() = source.icons[IconType.OFF]?.url
    val onIconUrl: String? get() = source.icons[IconType.ON]?.url
    data class CategorySource(
        val name: String,
        val icons: Map<IconType, IconUrl>
    ) : Serializable

    data class IconUrl(
        val url: String
    ) : Serializable
}
