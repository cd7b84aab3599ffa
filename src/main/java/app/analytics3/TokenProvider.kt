package app.analytics3

interface TokenProvider {

    /**
     * May be null, so callers must handle a missing token.
     */
    val token: String?

}
