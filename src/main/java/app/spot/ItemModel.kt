/*
 * Models the rows of a search result list as a sealed set of three kinds: POI rows, article rows
 * and a placeholder. Each kind carries a layout resource id and passes its id to BaseItem, with
 * null turned into an empty string. A POI row formats its zone description on first request and
 * then keeps it. An article row builds its styled summary once, at construction, making text
 * between HITS tags bold and tinted. logParams maps each kind to its analytics parameters.
 */
package app.spot

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.di2.AppResources
import app.extras.PoiTextFormatter
import com.telretec.triple.api.model.response.Article
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Reviewable
import com.telretec.triple.api.model.response.SearchedDocument
import share.BaseItem
import java.util.regex.Pattern

/**
 * The private constructor limits subclasses to the ones nested here, which is why the when in
 * logParams needs no else branch.
 */
sealed class SearchResultItem private constructor(
    id: String?,
    val layoutResId: Int,
) : BaseItem(id.orEmpty()) {

    /**
     * Analytics parameters of the row: its content type, id and name. A placeholder has none.
     */
    fun logParams(): Map<String, Any?> = when (this) {
        is PoiItem -> mapOf("content_type" to poi.type.lowerCase(), "item_id" to poi.id, "item_name" to poi.primaryName)
        is ArticleItem -> mapOf("content_type" to article.type.lowerCase(), "item_id" to article.id, "item_name" to title)
        is PlaceholderItem -> emptyMap()
    }

    class PoiItem(val document: SearchedDocument<out Reviewable>, private val isZone: Boolean, private val regionName: String?)
        : SearchResultItem(document.id, AppResources.ResourceIdTable.searchResultPoiLayout) {

        /**
         * The cast throws ClassCastException when the document's source is not a POI.
         */
        val poi = document.source as POI

        val title: String? = document.title
        val imageUrl: String? = document.image?.getExtraSmallUrl()

        private var description: CharSequence? = null

        /**
         * The text is computed on the first call and reused afterwards; a null result is retried
         * on the next call.
         */
        fun getDescription(context: Context): CharSequence? {
            if (description == null) {
                description = PoiTextFormatter.getPoiZoneText(context, poi, isZone, regionName)
            }
            return description
        }
    }

    class ArticleItem(
        private val document: SearchedDocument<out Reviewable>,
        private val regionName: String?,
        private val highlightColor: Int,
    ) : SearchResultItem(document.id, AppResources.ResourceIdTable.searchResultArticleLayout) {

        val article = document.source as Article

        val title: String? = article.title
        val imageUrl: String? = article.image?.getExtraSmallUrl()
        /**
         * This runs during construction, after regionName and highlightColor are already assigned
         * from the constructor.
         */
        val highlightedSummary: CharSequence? = buildHighlightedSummary(document.highlights, article.summary)

        private fun buildHighlightedSummary(highlights: List<String>?, summary: String?): CharSequence? {
            // With no highlights, the summary is used. Otherwise the highlights are joined by
            // newlines, and runs of two or more whitespace characters collapse to one space, so "a
            // b" becomes "a b".
            val nonNullHighlights = if (highlights == null || highlights.isEmpty()) {
                summary ?: ""
            } else {
                highlights.joinToString("\n").replace("\\s{2,}".toRegex(), " ").trim()
            }
            if (nonNullHighlights.isNotEmpty()) {
                // <HITS>〜</HITS> で囲まれた部分を太字・ハイライト色にする
                val p = Pattern.compile("<HITS>(.*?)</HITS>")
                val builder = SpannableStringBuilder()
                if (regionName != null) {
                    builder.append(regionName)
                        .append(" · ")
                }

                // lastPos is the end of the previous match, so the text between matches is copied
                // unstyled. For example, "x <HITS>y</HITS> z" gives "x " plain, "y" bold and
                // coloured, then " z".
                var lastPos = 0
                val m = p.matcher(nonNullHighlights)
                while (m.find()) {
                    builder.append(nonNullHighlights.substring(lastPos, m.start()))

                    val boldSpan: Any = StyleSpan(Typeface.BOLD)
                    val boldStart = builder.length
                    val colorSpan: Any =
                        ForegroundColorSpan(highlightColor)
                    val colorStart = builder.length
                    builder.append(m.group(1))
                    // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the style,
                    // while text inserted at its end does not.
                    builder.setSpan(colorSpan, colorStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.setSpan(boldSpan, boldStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    lastPos = m.end()
                }
                builder.append(nonNullHighlights.substring(lastPos))

                // Returns an immutable copy. Null comes back only when both the highlights and the
                // summary give empty text.
                return SpannedString(builder)
            } else {
                return null
            }
        }
    }

    /**
     * Uses layout id 0 and an empty id.
     */
    class PlaceholderItem protected constructor() : SearchResultItem(null, 0)
}
