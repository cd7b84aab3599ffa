package app.interaction

/**
 * Holds the PressStart that began the drag; not a data class, so equality is by identity.
 */
class DragStart(
        val start: PressStart
) : Interaction
