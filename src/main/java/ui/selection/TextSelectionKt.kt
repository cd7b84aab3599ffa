/*
 * Selection helpers for Compose text: they map screen points and rectangles to text offsets and
 * ranges through the text layout. They also widen a range over neighbouring spaces, find
 * whitespace runs, test for bidi direction changes, chain edit commands and pack a PointF into a
 * Long. Each public or internal entry point delegates to a private implementation. Screen
 * positions are converted to layout-local ones with LayoutCoordinates.toLocal before lookup, and a
 * missing layout or missing coordinates give -1 or TextRangeUtils.zero(). Ranges are Long values
 * read back through TextRangeUtils.start and end.
 */
package ui.selection

import android.graphics.PointF
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.TextGranularity
import androidx.compose.ui.text.TextInclusionStrategy
import f3.TextLayout
import androidx.compose.ui.text.TextLayoutResult
import f3.TextRangeUtils
import f3.TalveVexBindingBase
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditingBuffer
import kotlin.math.max
import kotlin.math.min
import androidx.compose.foundation.text.input.internal.TextLayoutState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * 범위 [l] 양옆의 문자를 확인하여, 줄바꿈이 아닌 공백이 공백이나 구두점과 맞닿아 있으면 그 공백까지 범위를 넓혀 반환합니다.
 * 그렇지 않으면 [l]을 그대로 반환합니다.
 */
fun getWordRangeAt(l: Long, sequence:CharSequence): Long {
    return expandWordRange(l, sequence)
}

/**
 * If a skippable space lies just before the range and whitespace or punctuation just after, the
 * start moves left over the whole run of skippable spaces; the mirrored case moves the end right.
 * For example, in "hi ," the range 3..4 becomes 2..4, and in "x y" the range 0..1 becomes 0..2,
 * because the missing left neighbour counts as whitespace.
 */
private fun expandWordRange(l: Long, text: CharSequence): Long {
    var offsetStart= TextRangeUtils.start(l)

    var offsetEnd= TextRangeUtils.end(l)
    val runLimit = text.length
    // At a text edge the neighbour is taken as 10, equal to '\n'.code, which isWhitespace accepts
    // and isSkippableSpace rejects, so an edge can justify widening but is never crossed.
    val charBefore = if (offsetStart > 0) Character.codePointBefore(text, offsetStart) else 10 // 범위 왼쪽 문자
    val charAfter = if (offsetEnd < runLimit) Character.codePointAt(text, offsetEnd) else 10 // 범위 오른쪽 문자

    if (isSkippableSpace(charBefore) && (isWhitespace(charAfter) || isPunctuation(charAfter))) {
        var char = charBefore
        do {
            offsetStart -= Character.charCount(char)
            // Stops at the text start so codePointBefore is never called at offset 0; the end loop
            // below stops at the text length in the same way.
            if (offsetStart == 0) {
                break
            }
            char = Character.codePointBefore(text, offsetStart)
        } while (isSkippableSpace(char))
    } else if (isSkippableSpace(charAfter) && (isWhitespace(charBefore) || isPunctuation(charBefore))) {
        var char = charAfter
        do {
            offsetEnd += Character.charCount(char)
            if (offsetEnd == runLimit) {
                break
            }
            char = Character.codePointAt(text, offsetEnd)
        } while (isSkippableSpace(char))
    } else {
        return l
    }
    return  TalveVexBindingBase.of(offsetStart, offsetEnd)
}

fun combine(vararg commands: EditCommand): EditCommand =  combineCommandSequence(commands = commands)

/**
 * Applies the commands in the given order to the same buffer, so each later command sees the edits
 * of the earlier ones; with no commands it does nothing.
 */
private fun combineCommandSequence(vararg commands: EditCommand): EditCommand {

    return object: EditCommand {
        override fun applyTo(buffer: EditingBuffer) {
            commands.forEach {
                it.applyTo(buffer)
            }
        }
    }
}



private fun mergeRanges(
    start: Long,
    end: Long
): Long {
    // The result spans from the smaller start to the larger end, e.g. 5..8 and 2..4 give 2..8,
    // including the gap between them.
    val startOffset = min(TextRangeUtils.start(start), TextRangeUtils.start(end))
    val endOffset = max(TextRangeUtils.end(start), TextRangeUtils.end(end))
    return TalveVexBindingBase.of(startOffset, endOffset)
}

/**
 * 화면 좌표 [queryPoint]에 해당하는 텍스트 오프셋을 반환합니다.
 * 텍스트 레이아웃이나 해당하는 줄을 찾지 못하면 -1을 반환합니다.
 */
internal fun getOffsetAtPoint(
    layoutState: TextLayoutState,
    queryPoint: Offset,
    viewConfiguration: ViewConfiguration?
): Int {
    return findOffsetForScreenPoint(layoutState,queryPoint,viewConfiguration)
}

internal  fun getRangeBetweenPoints(
    layoutResult: TextLayoutResult?,
    startPointInScreen: Offset,
    endPointerInScreen: Offset,
    layoutCoordinates: LayoutCoordinates?,
    viewConfiguration: ViewConfiguration?
):Long{
   return getRangeBetweenPointsInLayout(
       layoutResult,
       startPointInScreen,
       endPointerInScreen,
       layoutCoordinates,
       viewConfiguration
   )
}

private fun getRangeBetweenPointsInLayout(
    layoutResult: TextLayoutResult?,
    startPointInScreen: Offset,
    endPointerInScreen: Offset,
    layoutCoordinates: LayoutCoordinates?,
    viewConfiguration: ViewConfiguration?
): Long {
 return if (layoutResult != null && layoutCoordinates != null){
     val localStartPointer = layoutCoordinates.toLocal(startPointInScreen)
     val localEndPointer = layoutCoordinates.toLocal(endPointerInScreen)
     val textLayoutResult= layoutResult
     val startLine = findLineForPoint(textLayoutResult.getLayout(), localStartPointer, viewConfiguration)
     val endLine = findLineForPoint(textLayoutResult.getLayout(), localEndPointer, viewConfiguration)
     // Only one line is searched: the smaller of the two hit lines, or the one that was hit when
     // the other missed; if both miss, the zero range is returned at once.
     val finalLine = when {
         startLine == -1 && endLine == -1 -> return TextRangeUtils.zero()
         startLine == -1 -> endLine
         endLine == -1 -> startLine
         else -> min(startLine, endLine)
     }

     val middleY = (textLayoutResult.getLineTop(finalLine) + textLayoutResult.getLineBottom(finalLine)) / 2f

     // 가로 경계는 가능한 모든 가로 편차를 포함하기 위해 양 끝을 사용합니다.
     val left = min(localStartPointer.x, localEndPointer.x)
     // The rectangle is 0.2 pixels tall around the line's vertical middle, so it touches only that
     // line while spanning both pointers' x positions.
     val top = middleY - 0.1f
     val right = max(localStartPointer.x, localEndPointer.x)
     val bottom = middleY + 0.1f

     val selectionRect = Rect(left = left,top= top,right = right,bottom = bottom)

     val selectionRange=textLayoutResult.getLayout().getRangeForRect(
         rect = selectionRect,
         granularity = TextGranularity.Word,
         inclusionStrategy = TextInclusionStrategy.Default
     )
     selectionRange
    }
    else TextRangeUtils.zero()
}

private fun getRangeAtRectLayout(
    layoutState: TextLayoutState,
    rectInScreen: Rect,
    granularity: Int,
    inclusionStrategy: TextInclusionStrategy
): Long {
  // The layout is reached through the layout result chain; a null anywhere along it leads to the
  // zero range in getRangeInRectLayout.
  return getRangeInRectLayout(
      layoutState.getLayoutResult()?.getTextLayoutResult()?.getLayout(),
      rectInScreen,
      layoutState.getLayoutCoordinates(),
      granularity,
      inclusionStrategy
   )
}

private fun getRangeInRectLayout(
    layout: TextLayout?,
    rectInScreen: Rect,
    layoutCoordinates: LayoutCoordinates?,
    granularity: Int,
    inclusionStrategy: TextInclusionStrategy
):Long {
    return if (layout != null && layoutCoordinates != null){
        // Shifting by the local position of the screen origin moves the screen-space rectangle
        // into layout coordinates.
        val localRect= rectInScreen.translate(layoutCoordinates.toLocal(Offset.Zero))
       layout.getRangeForRect(
           rect = localRect,
           granularity = granularity,
           inclusionStrategy = inclusionStrategy)
       }
    else{
        TextRangeUtils.zero()
    }
}


/**
 * 화면 좌표의 사각형 [rect]에 포함되는 텍스트 범위를 반환합니다.
 * 텍스트 레이아웃이나 좌표계가 없으면 빈 범위를 반환합니다.
 */
internal fun getRangeAtRect(
    layoutState: TextLayoutState,
    rect: Rect,
    granularity: Int,
    inclusionStrategy: TextInclusionStrategy
): Long {
    return getRangeAtRectLayout(layoutState,rect,granularity,inclusionStrategy)
}


internal fun getRangeBetweenRects(layoutState: TextLayoutState, startRectInScreen: Rect, endRectInScreen: Rect, granularity: Int, inclusionStrategy: TextInclusionStrategy):Long{
    return getRangeBetweenRectsLayout(layoutState,startRectInScreen,endRectInScreen,granularity,inclusionStrategy)
}


private fun getRangeBetweenRectsLayout(
    layoutState: TextLayoutState,
    startRectInScreen: Rect,
    endRectInScreen: Rect,
    granularity: Int,
    inclusionStrategy: TextInclusionStrategy
): Long {
    val startRange = getRangeAtRect(layoutState, startRectInScreen, granularity, inclusionStrategy)
    // An empty range at either rectangle yields the zero range; the end rectangle is not queried
    // when the start one is empty.
    if (TextRangeUtils.isEmpty(startRange))  return TextRangeUtils.zero()
    val endRange = getRangeAtRect(layoutState, endRectInScreen, granularity, inclusionStrategy)
    if (TextRangeUtils.isEmpty(endRange))  return TextRangeUtils.zero()
    // 사각형 사이의 결과 범위를 생성합니다.
    return mergeRanges(startRange, endRange)
}



/**
 * The result depends only on bidi run and paragraph directions, not on word breaking.
 */
internal fun isWordBoundary(layoutResult: TextLayoutResult, offset: Int): Boolean {
     return isBoundaryAt(layoutResult, offset)
}

/**
 * [offset] 위치에서 텍스트 방향이 바뀌는지 확인합니다.
 * 줄 안쪽에서는 앞 문자와 방향을 비교하고, 줄의 시작이나 끝에서는 단락 방향과 비교합니다.
 */
private fun isBoundaryAt(layoutResult: TextLayoutResult, offset: Int): Boolean {
    val line = layoutResult.getLineForOffset(offset)
    if (offset != layoutResult.getLineStart(line) && offset != layoutResult.getLineEnd(line)) {
        // Here offset lies strictly inside the line, so offset - 1 is still a valid index on the
        // same line.
        return layoutResult.getBidiRunDirection(offset) != layoutResult.getBidiRunDirection(offset - 1)
    }
    return layoutResult.getParagraphDirection(offset) != layoutResult.getBidiRunDirection(offset)
}

/**
 * [localPoint]가 위치한 줄 번호를 반환합니다.
 * 터치 허용 범위를 더해도 그 줄이나 텍스트 너비를 벗어나면 -1을 반환합니다.
 */
private fun findLineForPoint(
    layout: TextLayout,
    localPoint: Offset,
    viewConfiguration: ViewConfiguration?
): Int {
    // With no ViewConfiguration the tolerance is zero. For example, with touchSlop 8 and a line
    // from y 100 to 140, y 95 maps to that line but y 90 gives -1.
    val slop = viewConfiguration?.touchSlop ?: 0f
    val nearestLine = layout.getLineForVerticalPosition(localPoint.y)
    if (localPoint.y < layout.getLineTop(nearestLine) - slop ||
        localPoint.y > layout.getLineBottom(nearestLine) + slop ||
        localPoint.x < -slop ||
        localPoint.x > layout.getWidth() + slop
    ) {
        return -1
    }
    return nearestLine
}

private fun findOffsetForScreenPoint(layoutState: TextLayoutState,
    queryPoint: Offset,
    viewConfiguration: ViewConfiguration?):Int{
 return layoutState.getLayoutResult()?.getTextLayoutResult()?.getLayout()?.let {
     findOffsetOnLine(it,queryPoint,layoutState.getLayoutCoordinates(),viewConfiguration)
 }?: -1
}

private fun findOffsetOnLine(
    layout: TextLayout,
    queryPoint: Offset,
    layoutCoordinates: LayoutCoordinates?,
    viewConfiguration: ViewConfiguration?
):Int{
   return if (layoutCoordinates != null) {
        val localPointer = layoutCoordinates.toLocal(queryPoint)
        val line= findLineForPoint(layout,localPointer,viewConfiguration)
        if (line == -1) -1
        else{
            // y is moved to the line's vertical middle, so a point accepted within the slop above
            // or below the line still resolves to an offset on that line.
            val offset = layout.getOffsetForPosition(
                position = Offset(
                    x = localPointer.x,
                    y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f
                )
            )
            offset
        }
    } else {
        -1
    }
}

private fun isLineBreak(
    c: Int
): Boolean {
    // Unicode line and paragraph separators and '\n' count as line breaks; '\r' does not, so it is
    // treated as a skippable space.
    return when (Character.getType(c)) {
        Character.LINE_SEPARATOR.toInt(),
        Character.PARAGRAPH_SEPARATOR.toInt() -> true
        else -> c == '\n'.code
    }
}

private fun isPunctuation(c: Int): Boolean =
    when (Character.getType(c)) {
        Character.OTHER_PUNCTUATION.toInt(),
        Character.CONNECTOR_PUNCTUATION.toInt(),
        Character.DASH_PUNCTUATION.toInt(),
        Character.END_PUNCTUATION.toInt(),
        Character.FINAL_QUOTE_PUNCTUATION.toInt(),
        Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
        Character.START_PUNCTUATION.toInt() -> true
        else -> false
    }

/**
 * Character.isWhitespace excludes the no-break space, so it is added explicitly.
 */
private fun isWhitespace(c: Int): Boolean =
    Character.isWhitespace(c) || c == '\u00A0'.code // nbsp
private fun isSkippableSpace(c: Int): Boolean = isWhitespace(c) && !isLineBreak(c)

fun findWhitespaceRange(text: CharSequence, offset: Int): Long = getWhitespaceRange(text, offset)

/**
 * Grows outward from offset over whitespace, line breaks included. For example, in "a  b" offset 2
 * gives 1..3; between two non-space characters, start and end both stay at offset.
 */
private fun getWhitespaceRange(
    text: CharSequence,
    offset: Int
): Long {
    var start = offset
    var end = offset
    while (start > 0) {
        val char = text.codePointBefore(start)
        if (!isWhitespace(char)) break
        start -= Character.charCount(char)
    }
    while (end < text.length) {
        val char = text.codePointAt(end)
        if (!isWhitespace(char)) break
        end += char.charCount()
    }

    return TalveVexBindingBase.of(start, end)

}

fun toPackedOffset(point: PointF): Long = packFloatPoint(point)

private fun packFloatPoint(f: PointF):Long{
    // x's raw float bits fill the upper 32 bits and y's fill the lower 32. The mask stops sign
    // extension of a negative Int, such as the bits of a negative y, from overwriting x.
    val v1= f.x.toRawBits().toLong() shl 32
    return v1 or (f.y.toRawBits().toLong() and 0xFFFFFFFFL)
}
