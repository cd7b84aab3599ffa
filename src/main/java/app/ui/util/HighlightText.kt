package app.ui.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import java.util.Locale

/**
 * 입력된 텍스트와 검색어를 받아 하이라이트된 [AnnotatedString]을 생성합니다.
 *
 * @param text 전체 텍스트.
 * @param highlightText 하이라이트할 검색어.
 * @param highlightColor 하이라이트된 텍스트의 색상.
 * @param isBold 하이라이트된 텍스트의 굵기.
 * @return 하이라이트된 텍스트를 포함하는 [AnnotatedString] 객체.
 */
fun buildHighlightedText(
    text: String,
    highlightText: String,
    highlightColor: Color,
    isBold: Boolean
): AnnotatedString {
    // Surrounding spaces in the query are dropped before matching.
    val searchQuery = highlightText.trim()

    // A blank text or query returns the text with no style.
    if (text.isBlank() || searchQuery.isBlank()) {
        return buildAnnotatedString { append(text) }
    }

    return buildAnnotatedString {
        append(text)

        // Only the first case-insensitive match is styled. Lowercasing can change a string's
        // length, so the indices below are clamped to the original text.
        val startIndex = text.lowercase(Locale.getDefault()).indexOf(searchQuery.lowercase(Locale.getDefault()))

        if (startIndex >= 0) {
            val endIndex = startIndex + searchQuery.length
            val len = text.length
            val safeStart = startIndex.coerceIn(0, len)
            val safeEnd = endIndex.coerceIn(safeStart, len)
            // Empty ranges are not styled.
            if (safeEnd > safeStart) {
                addStyle(
                    style = SpanStyle(
                        color = highlightColor,
                        fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal,
                    ),
                    start = safeStart,
                    end = safeEnd
                )
            }
        }
    }
}
