package app.extension

import android.view.View
import android.widget.EditText

/**
 * 현재 EditText의 커서가 위치한 라인을 검사하고,
 * 해당 라인이 bottomView의 위치보다 아래로 가려질 경우 scrollContainer를 스크롤해서 커서를 보이게 만듭니다.
 *
 * @param scrollContainer 실제 스크롤이 일어나야 하는 뷰
 * @param bottomView 스크롤의 탈출 임계선이 되는 뷰 (ex. 버튼, 푸터 등)
 * @param bottomMargin bottomView와 커서 사이의 여유 공간 (dp)
 * @param delayMills UI가 완전히 반영된 후 커서를 체크할 여유 시간 (ms)
 */
fun EditText.scrollCursorAboveView(
    scrollContainer: View,
    bottomView: View,
    bottomMargin: Int = 0,
    delayMills: Long = 100L
) {
    // Runs after delayMills on scrollContainer. If the EditText has no layout or no selection by
    // then, nothing scrolls.
    scrollContainer.postDelayed({
        // 1. 레이아웃이 없으면 계산 불가 (아직 그려지지 않은 상태)
        val layout = layout ?: return@postDelayed

        // 2. EditText 자신의 커서 인덱스 가져오기. 포커스가 없는 경우 -1이 리턴될 수 있음.
        val cursorPos = selectionStart
        if (cursorPos < 0) return@postDelayed

        // 3. 커서가 위치한 줄 번호
        val line = layout.getLineForOffset(cursorPos)

        // Measured in the text layout's own coordinates, so the host position and paddingTop are
        // added below.
        val cursorBottomY = layout.getLineTop(line)

        val cursorHeight = layout.getLineBottom(line) - layout.getLineTop(line)

        // Both views use window coordinates, so their Y values can be compared directly.
        val hostLoc = IntArray(2).apply { getLocationInWindow(this) }
        val hostTopY = hostLoc[1]

        // 화면 좌표계 기준 커서 줄의 Y 좌표
        val cursorTopY = hostTopY + cursorBottomY + paddingTop

        // D. bottomView가 시작되는 상단 기준 Y 좌표 (화면 좌표계)
        val bottomLoc = IntArray(2).apply { bottomView.getLocationInWindow(this) }
        val bottomTopY = bottomLoc[1]

        // bottomMargin is given in dp and converted to pixels here.
        val bottomGap = bottomMargin.dpToPxInt()

        // 커서가 넘어서면 안 되는 임계선
        val triggerY = bottomTopY - bottomGap

        val cursorEndY = cursorTopY + cursorHeight

        // 최종 침범 여부 판단
        if (cursorEndY > triggerY) {

            // overlapY는 스크롤을 밀어내야 하는 변위입니다.
            val overlapY = cursorEndY - triggerY

            // Example: cursorEndY 1200, bottomTopY 1150, gap 16 gives triggerY 1134 and a 66 px
            // scroll up. It never scrolls back down.
            scrollContainer.scrollBy(0, overlapY)
        }
    }, delayMills)
}

/**
 * 텍스트 길이가 0일 때는 selection 조작을 생략하고,
 * 글자가 있을 때만 범위를 보정하여 커서를 설정합니다.
 */
fun EditText.setSelectionClamped(position: Int) {
    val length = text?.length ?: 0
    // Empty text returns without touching the selection, even for position 0.
    if (length == 0) return
    // The length itself is a valid end-of-text cursor. For length 5, position 12 becomes 5 and -3
    // becomes 0.
    val safePos = position.coerceIn(0, length)
    setSelection(safePos)
}
