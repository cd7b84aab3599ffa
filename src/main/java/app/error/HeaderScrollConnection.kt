/*
 * Lets an outer scrollState take upward drags first while the header is shown, so nested content
 * does not scroll until the header is hidden.
 */
package app.error

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * ヘッダー表示中は上方向のスクロールを scrollState に渡して消費する
 */
class HeaderScrollConnection(
    private val scrollState: ScrollState,
    private val isHeaderVisible: () -> Boolean,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // 入力: available (利用可能), source (ユーザー操作元)
        // 戻り値: consumed (消費したスクロール量)
        val dy = available.y
        if (!isHeaderVisible()) return Offset.Zero
    
        // For example, dy = -30 scrolls scrollState forward by 30 and reports all 30 as consumed,
        // so the child gets nothing. Downward drags pass through untouched.
        return if (dy < 0f) {
            scrollState.dispatchRawDelta(-1f * dy)
            Offset(0f, dy)
        } else {
            Offset.Zero
        }
    }
}
