/*
 * Reports the element's vertical offset inside its parent, in pixels, whenever its global position
 * is reported.
 */
package ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent

fun Modifier.onPositionInParent(
    callback: (y: Float) -> Unit,
) = composed {
    onGloballyPositioned {
        callback(it.positionInParent().y)
    }
}
