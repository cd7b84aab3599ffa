/*
 * One suspend call that scrolls to a Rect, which may be null.
 */
package app.ui.bringintoview

import androidx.compose.ui.geometry.Rect

interface BringIntoViewHandler {
    suspend fun scrollToRect(rect: Rect?)
}
