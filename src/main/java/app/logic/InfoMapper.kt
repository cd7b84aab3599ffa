package app.logic

import com.google.android.play.core.appupdate.AppUpdateInfo

interface InfoMapper {
    /**
     * Maps the given [AppUpdateInfo] to a version code.
     * @param info The [AppUpdateInfo] to map.
     * @return The version code, or null.
     */
    fun map(info: AppUpdateInfo): Int?
    companion object DEFAULT {
        // Passes availableVersionCode() through unchanged; identity returns this one shared instance.
        private val IDENTITY = object : InfoMapper {
            override fun map(info: AppUpdateInfo): Int? = info.availableVersionCode()
        }
        val identity: InfoMapper
            get() = IDENTITY
    }
}
