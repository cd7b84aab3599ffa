package app.logging

/**
 * Logging contract where every level takes a tag plus a message.
 */
interface Logger {

    fun setTagPrefix(prefix: String)

    fun logVerbose(tag: String, message: String)

    fun logError(tag: String, message: String)

    fun logDebug(tag: String, message: String)
}
