package app.interaction

/**
 * Wraps the Enter value that started this hover.
 */
class HoverEnter(
        val enter: Enter
) : Interaction
