/*
 * Groups a session id, a timestamp and optional custom string keys.
 */
package session

data class EventMetadata @JvmOverloads constructor(
        val sessionId: String,
        val timestamp: Long,
        val additionalCustomKeys: Map<String, String> = emptyMap()
)
