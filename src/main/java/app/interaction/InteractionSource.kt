package app.interaction

import h70.g_2

/**
 * Read-only side; emitting is only possible through MutableInteractionSource.
 */
interface InteractionSource {
    val interactions: g_2<Interaction>
}
