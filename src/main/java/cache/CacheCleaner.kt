package cache

import android.content.Context

/**
 * Clears the app's cache: everything under the internal and external cache directories is deleted,
 * the directories themselves stay.
 */
object CacheCleaner {

    fun clear(context: Context) {
        listOfNotNull(context.cacheDir, context.externalCacheDir).forEach { dir ->
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }
}
