/*
 * Pairs a drag stop with the Compose drag start it ends.
 */
package app.interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.DragInteraction.Start as PressStart

class DragStop(
        val start: PressStart
) : Interaction
