/*
 * Builds a Kakao SDK feed template. The message text, optional image and link URL form the main
 * content, and buttons added through chained addButton calls follow in insertion order. The
 * content and each button get their Link from the shared Factory helper.
 */
package referral

import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link

data class KakaoLink(val primaryMessage : String, val secondaryMessage : String?, val linkUrl : String, private val imageUrl : String?){
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and a copy starts with no
     * buttons.
     */
    private val buttons = mutableListOf<LinkButton>()

    companion object Factory{

        // Uses the one URL for both URL slots and the one map for both parameter slots.
        fun createLink(webUrl: String?, executionParams: Map<String, String>? = null) = Link(
            webUrl,
            webUrl,
            executionParams,
            executionParams
        )
    }

    data class LinkButton(val title : String, private val webUrl: String?, private val executionParams: Map<String, String>? = null){
        fun toButton() = Button(title, createLink(webUrl, executionParams))
    }

    private fun createLink(): Link {
        return createLink(linkUrl)
    }

    fun addButton(button : LinkButton) : KakaoLink{
        buttons.add(button)
        return this
    }

    fun toFeedTemplate() : FeedTemplate{
        // A null image becomes an empty string. The content link carries linkUrl with no execution
        // parameters.
        val content = Content(title = primaryMessage, imageUrl = imageUrl ?: "", link = createLink(), description = secondaryMessage)
        return FeedTemplate(content, buttons = buttons.map { it.toButton() })
    }
}
