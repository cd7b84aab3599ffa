/*
 * Press carries a position; Release and Cancel hold their originating Press, so collectors can
 * match pairs.
 */
package app.interaction

import androidx.compose.foundation.interaction.Interaction

interface PressInteraction : Interaction {
    class Press(
            val pressPosition: Long
    ) : PressInteraction

    class Release(
            val press: Press
    ) : PressInteraction

    class Cancel(
            val press: Press
    ) : PressInteraction
}
