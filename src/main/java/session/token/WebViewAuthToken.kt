/*
 * Groups a nullable device id, tokens and session value with a creation time.
 */
package session.token

import java.time.LocalDateTime

data class WebViewAuthToken(
    val deviceId: String?,
    val refreshToken: String?,
    val accessToken: String?,
    val sotoSession: String?,
    val createdAt: LocalDateTime,
)
