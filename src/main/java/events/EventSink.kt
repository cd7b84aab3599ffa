package events

/**
 * Where the app reports who is signed in (the crash reporter, EventModule provides it).
 */
interface EventSink {
    fun setUserId(id: String)
}
