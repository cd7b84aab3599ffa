/*
 * Backs MutableInteractionSource with a shared flow, so every collector receives each interaction
 * sent after it subscribed.
 */
package app.interaction

import androidx.compose.foundation.interaction.Interaction

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class MutableInteractionSourceImpl : MutableInteractionSource {
    /**
     * With no replay and DROP_OLDEST, sending never suspends: a slow collector loses the oldest of
     * 16 buffered items first, and with no collectors items are dropped.
     */
    override val interactions = MutableSharedFlow<Interaction>(
            extraBufferCapacity = 16,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun tryEmit(interaction: Interaction) = interactions.tryEmit(interaction)

    override suspend fun emit(interaction: Interaction) {
        interactions.emit(interaction)
    }
}
