/*
 * Contract through which input-connection code reports extracted text, selection and composition
 * ranges, cursor anchor info and input restarts, and asks whether its target is still active.
 */
package ui.selection

import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.ExtractedText

interface InputConnectionListener {

    fun isActive(): Boolean

    fun updateExtractedText(token: Int, extractedText: ExtractedText)

    fun updateSelection(
        selectionStart: Int,
        selectionEnd: Int,
        compositionStart: Int,
        compositionEnd: Int
        )

    fun restartInput()

    fun updateCursorAnchorInfo(cursorAnchorInfo: CursorAnchorInfo)

    fun endBatchEdit()
}
