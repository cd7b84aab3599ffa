// Stand-in for the Kakao SDK message template models (com.kakao.sdk.template.model): FeedTemplate, Content, Link, Button.
package com.kakao.sdk.template.model

class FeedTemplate(val content: Content, val buttons: List<Button>? = null) : DefaultTemplate

class Content(val title: String, val imageUrl: String?, val link: Link, val description: String? = null)

class Link(
    val webUrl: String?,
    val mobileWebUrl: String?,
    val androidExecutionParams: Map<String, String>?,
    val iosExecutionParams: Map<String, String>?,
)

class Button(val title: String, val link: Link)
