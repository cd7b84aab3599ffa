package app.analytics3

/**
 * Stores the current session token.
 */
object SessionStore {
    /**
     * Null until a token is set, so readers must handle the missing case.
     */
    var sessionToken: String? = null
}
