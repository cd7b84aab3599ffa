package exception

/**
 * Like InvalidIntentException, for a screen started from a deep link, so that failure is reported
 * apart from bad in-app intents.
 */
class DeepLinkException(message: String) : RuntimeException(message)
