package com.telretec.triple.util

object UrlMatcher {
    private val httpUrlRegex =
        "https?://.*"
            .toRegex(RegexOption.IGNORE_CASE)

    private val telUriRegex = "tel:.*".toRegex(RegexOption.IGNORE_CASE)
    private val mailtoRegex = "mailto:.*".toRegex(RegexOption.IGNORE_CASE)

    @JvmStatic
    fun isHttpUrl(url: String?): Boolean = url?.matches(httpUrlRegex) ?: false
}
