package app.ext

import android.net.Uri
import com.telretec.triple.api.model.response.OfflinePack

fun String.toSnakeCase(): String {
    // The lookbehind skips the first character: "MyValue" gives "my_value", and "userID" gives
    // "user_i_d".
    return replace("(?<=.)[A-Z]".toRegex(), "_$0").lowercase()
}

fun String?.containsHangul(): Boolean {
    // Only precomposed syllables U+AC00 to U+D7A3 count; standalone jamo do not. Null gives false.
    return this?.any { char ->
        char in '\uAC00'..'\uD7A3'
    } == true
}

fun String.truncateWithEllipsis(maxLength: Int): String {
    val ellipsis = "…"

    return when {
        // The ellipsis is added past maxLength, so the output can be maxLength + 1 characters.
        length > maxLength -> substring(0, maxLength) + ellipsis
        else -> this
    }
}

val OfflinePack.packSignature: String
    get() = url.getPathFromUrl() ?: regionId

fun String.collapseBlankLines(): String {
    val text = trim()
    // Only consecutive newlines merge; "a\n \nb" keeps both breaks because the space splits the
    // run.
    return "([\n]){2,}".toRegex().replace(text, "\n")
}

fun String.replacePlaceholders(values: Map<String, String>): String {
    // Plain prefix match: with key "id" mapped to "7", "$idx" becomes "7x".
    return values.entries.fold(this) { acc, entry ->
        acc.replace("\$${entry.key}", entry.value)
    }
}

fun String.toCamelCase(): String {
    return "_[a-z]".toRegex().replace(this) {
        it.value.last().toString().uppercase()
    }
}

fun String?.splitCommaList(): List<String>? {
    // Null gives null; empty items are kept, so "a, b," gives [a, b, ""].
    return this?.split(',')?.map { it.trim() }
}

/**
 * 지정된 너비에 맞춰 텍스트를 줄바꿈합니다.
 * @param maxLength 한 줄의 최대 길이
 * @return 줄바꿈된 텍스트
 */
fun String.wrapText(maxLength: Int): String {
    val text = this.trim()
    if (text.isEmpty()) return ""
    if (text.length <= maxLength) return text

    // Splits on single spaces, so a word longer than maxLength gets its own line and is chunked
    // below.
    val words = text.split(" ")
    val result = mutableListOf<String>()
    var currentLine = StringBuilder()

    words.forEach { word ->
        // 현재 라인이 비어있으면 단어 추가
        if (currentLine.isEmpty()) {
            currentLine.append(word)
        }
        // 현재 라인 + 공백 + 단어가 최대 길이를 넘지 않으면 추가
        else if (currentLine.length + 1 + word.length <= maxLength) {
            currentLine.append(" ").append(word)
        }
        // 최대 길이를 넘으면 현재 라인을 결과에 추가하고 새 라인 시작
        else {
            result.add(currentLine.toString())
            currentLine = StringBuilder(word)
        }
    }

    // 마지막 라인 처리
    if (currentLine.isNotEmpty()) {
        result.add(currentLine.toString())
    }

    // 각 라인이 최대 길이를 넘는 경우 처리
    return result.flatMap { line ->
        if (line.length > maxLength) {
            // 긴 단어를 maxLength 단위로 분할
            line.chunked(maxLength)
        } else {
            listOf(line)
        }
    }.joinToString("\n")
}

/**
 * 문자열을 지정된 최대 길이까지 자릅니다.
 * @param maxSize 최대 길이
 * @return 길이가 제한된 문자열
 */
fun String.takeUpTo(maxSize: Int): String = substring(
    startIndex = 0,
    endIndex = maxSize.coerceAtMost(length)
)

fun String.getPathFromUrl(): String? {
    return Uri.parse(this).path
}

fun String?.toNonBreakingSpaces(): String {
    return orEmpty().replace(' ', '\u00A0')
}
