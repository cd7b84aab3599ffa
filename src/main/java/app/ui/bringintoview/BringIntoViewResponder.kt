/*
 * computeTargetRect maps a local rect to a target rect; bringChildIntoView takes the rect as a
 * lambda that may yield null.
 */
package app.ui.bringintoview

import androidx.compose.ui.geometry.Rect

@androidx.annotation.Keep
interface BringIntoViewResponder {

    fun computeTargetRect(localRect: Rect): Rect

    suspend fun bringChildIntoView(
        localRect: () -> Rect?
    )
}
