/*
 * Wraps a Compose hover enter so it travels as an interaction.
 */
package app.interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.HoverInteraction.Enter

class HoverEnter(
        val enter: Enter
) : Interaction
