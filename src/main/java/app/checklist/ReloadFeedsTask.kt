/*
 * After waiting delayMs, reloads the feed from its first page and animates the app bar open.
 */
package app.checklist

import kotlinx.coroutines.delay

internal suspend fun ItineraryListFragment.reloadContentFeeds(delayMs: Long) {
    delay(delayMs)
    feedAdapter.refresh()
    appBarLayout.post {
        appBarLayout.setExpanded(true, true)
    }
}
