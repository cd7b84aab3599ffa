package auth

/**
 * The signed-in user's ID token; the same thing as Token.
 */
typealias UserIdentifier = Token
