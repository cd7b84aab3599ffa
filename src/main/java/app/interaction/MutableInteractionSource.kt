package app.interaction

import androidx.compose.foundation.interaction.Interaction

/**
 * tryEmit never suspends and reports acceptance; emit may suspend.
 */
interface MutableInteractionSource : InteractionSource {
    fun tryEmit(interaction: Interaction): Boolean
    suspend fun emit(interaction: Interaction)
}
