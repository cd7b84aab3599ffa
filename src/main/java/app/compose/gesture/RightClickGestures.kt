package app.compose.gesture

import b0.r1_2
import c2.e_2
import p2.a0_2
import p2.c_2
import p2.j0_2
import p2.p_2
import p2.t_2

/**
 * Waits for a pointer event in which the secondary button is pressed and every
 * change went down, and returns the first change of that event.
 */
private suspend fun c_2.awaitFirstRightClickDown(): a0_2 {
    // Events that fail either check are dropped and the loop keeps waiting; it returns only on a
    // matching event.
    while (true) {
        val event = c0()
        if (!t_2.c(event.b())) continue
        if (event.c().all { p_2.a(it) }) {
            // Only the first change is returned, even when several pointers went down in the same
            // event.
            return event.c()[0]
        }
    }
}

/**
 * Calls [onClick] with the position of every right-button press. The down
 * change is consumed, and so is the matching up change, if there is one.
 */
suspend fun j0_2.onRightClickDown(
    onClick: (e_2) -> Unit,
) {
    b0.j0_2.d(this) {
        val down = awaitFirstRightClickDown()
        down.a()
        onClick(down.h())
        // Wait for the press to end and consume the up change.
        r1_2.t(this)?.a()
    }
}
