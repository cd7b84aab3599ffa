package app.compose.gesture

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isSecondaryPressed

/**
 * Waits for a pointer event in which the secondary button is pressed and every
 * change went down, and returns the first change of that event.
 */
private suspend fun AwaitPointerEventScope.awaitFirstRightClickDown(): PointerInputChange {
    // Events that fail either check are dropped and the loop keeps waiting; it returns only on a
    // matching event.
    while (true) {
        val event = awaitPointerEvent()
        if (!event.buttons.isSecondaryPressed) continue
        if (event.changes.all { it.changedToDown() }) {
            // Only the first change is returned, even when several pointers went down in the same
            // event.
            return event.changes[0]
        }
    }
}

/**
 * Calls [onClick] with the position of every right-button press. The down
 * change is consumed, and so is the matching up change, if there is one.
 */
suspend fun PointerInputScope.onRightClickDown(
    onClick: (Offset) -> Unit,
) {
    awaitEachGesture {
        val down = awaitFirstRightClickDown()
        down.consume()
        onClick(down.position)
        // Wait for the press to end and consume the up change.
        waitForUpOrCancellation()?.consume()
    }
}
