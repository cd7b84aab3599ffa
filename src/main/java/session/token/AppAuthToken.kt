/*
 * Device id plus token pair; hasTokens requires both tokens non-empty, and getEmpty returns one
 * shared instance.
 */
package session.token

data class AppAuthToken(
    val deviceId: String,
    val refreshToken: String,
    val accessToken: String,
) {
    fun hasTokens() = accessToken.isNotEmpty() && refreshToken.isNotEmpty()

    companion object {
        private val EMPTY = AppAuthToken("", "", "")

        fun getEmpty() = EMPTY
    }
}
