package exception

/**
 * Thrown while reading a screen's intent extras when they cannot start it. It is a
 * RuntimeException, so BaseActivity's readIntentExtras guard reports it and finishes the screen.
 */
class InvalidIntentException(message: String) : RuntimeException(message)
