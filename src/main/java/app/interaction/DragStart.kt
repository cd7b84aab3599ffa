/*
 * Wraps a Compose drag start so it can be sent as an interaction.
 */
package app.interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.DragInteraction.Start as PressStart

class DragStart(
        val start: PressStart
) : Interaction
