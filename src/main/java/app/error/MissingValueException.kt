package app.error

/**
 * Thrown when a value that must be present, such as a required saved-state argument, is missing.
 */
class MissingValueException(message: String) : Exception(message)
