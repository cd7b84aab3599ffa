package app.interaction

/**
 * Refers to the same PressStart object as its DragStart, which is how the two are paired.
 */
class DragStop(
        val start: PressStart
) : Interaction
