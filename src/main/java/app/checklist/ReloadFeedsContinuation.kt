/*
 * Waits the given delay, asks the list adapter to refresh its data, then posts an animated expand
 * of the app bar.
 */
package app.checklist

import kotlinx.coroutines.delay

internal class ReloadFeedsContinuation(
    private val fragment: ReviewListFragment,
    private val delayMillis: Long
) {

    suspend fun invokeSuspend() {
        delay(delayMillis)
        fragment.listAdapter.refresh()
        fragment.appBarLayout.post {
            refreshList(fragment)
        }
    }

    private fun refreshList(
        fragment: ReviewListFragment
    ) {
        fragment.appBarLayout.setExpanded(true, true)
    }
}
