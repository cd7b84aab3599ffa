/*
 * Marks focus loss, holding the Focus interaction it ends.
 */
package app.interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.FocusInteraction.Focus

class Unfocus(
        val focus: Focus
) : Interaction
