/*
 * Read-only stream of interactions that UI code can collect and observe.
 */
package app.interaction

import androidx.compose.foundation.interaction.Interaction

import kotlinx.coroutines.flow.Flow

interface InteractionSource {
    val interactions: Flow<Interaction>
}
