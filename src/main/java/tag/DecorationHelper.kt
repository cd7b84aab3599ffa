package tag

import android.view.View

/**
 * Keeps one object per view under a tag id, so a listener or decoration added again can first
 * take off the one it replaces.
 */
object DecorationHelper {

    /** Stores value on the view under tagId and returns what was stored there before, if any. */
    fun <T : Any> replaceTag(view: View, value: T, tagId: Int): T? {
        @Suppress("UNCHECKED_CAST")
        val previous = view.getTag(tagId) as T?
        view.setTag(tagId, value)
        return previous
    }
}
