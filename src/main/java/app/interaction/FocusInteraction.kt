package app.interaction

/**
 * Keeps the Focus it ends, so collectors can match it by identity.
 */
class Unfocus(
        val focus: Focus
) : Interaction
