package app.logic

import android.content.Context
import android.content.res.Resources
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteStringResolver(private val resources: Resources, private val remoteConfig: FirebaseRemoteConfig) {

    constructor(context: Context, remoteConfig: FirebaseRemoteConfig) : this(context.resources, remoteConfig)

    private fun loadRemoteString(resId: Int): String {
        return fetchRemoteString(remoteKeyFor(resId))
    }

    // Remote values carry escaped "\n" sequences that are turned into real line breaks.
    private fun fetchRemoteString(name: String): String {
        return remoteConfig.getString(name).replace(NEWLINE_REGEX, "\n")
    }

    /**
     * Remote key is the entry name with a "string_" prefix, e.g. R.string.title becomes
     * "string_title".
     */
    private fun remoteKeyFor(resId: Int): String {
        return "string_" + resources.getResourceEntryName(resId)
    }

    // Prefers the remote value and falls back to the bundled resource when it is empty.
    fun getString(resId: Int): String {
        val s = loadRemoteString(resId)
        if (s.isEmpty()) {
            return resources.getString(resId)
        } else {
            return s
        }
    }

    /**
     * An empty remote value formats to "", so the bundled resource is used. Any empty formatted
     * result also falls back, even if the remote template was not empty.
     */
    fun getFormattedString(resId: Int, vararg formatArgs: Any): String {
        val s = loadRemoteString(resId)
        val formatted = String.format(s, *formatArgs)
        if (formatted.isEmpty()) {
            return resources.getString(resId, *formatArgs)
        } else {
            return formatted
        }
    }

    companion object {
        /**
         * Matches a literal backslash followed by n, not a newline character.
         */
        private val NEWLINE_REGEX = "\\\\n".toRegex()
    }
}
