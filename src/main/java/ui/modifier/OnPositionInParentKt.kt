package ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.a
import t2.e

fun Modifier.onPositionInParent(
    callback: (y: Float) -> Unit,
) = composed {
    a {
        // Only the y coordinate reaches the callback, and x is dropped.
        callback(it.e().y)
    }
}
