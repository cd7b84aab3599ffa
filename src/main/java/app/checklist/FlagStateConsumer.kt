/*
 * Switches autoplay on or off in the fragment's list controller by the flag; nothing happens while
 * the controller is null.
 */
package app.checklist

internal class FlagStateConsumer(
    private val fragment: ReviewListFragment
) {

    suspend fun invokeWithFlag(flag: Boolean) {
        fragment.listController
            ?.let {
                if (flag) {
                    it.enableAutoPlay()
                } else {
                    it.disableAutoPlay()
                }
            }
    }
}
