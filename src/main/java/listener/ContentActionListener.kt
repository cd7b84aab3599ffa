/*
 * Callbacks for inserting, selecting, removing and updating review feed items; implementers must
 * also provide the ModelListener and UserProfileListener callbacks.
 */
package listener

import app.feature.item.ReviewFeedItem
import app.feature.item.UserProfileListener

interface ContentActionListener : ModelListener, UserProfileListener {

    fun onContentInserted(content: ReviewFeedItem, position: Int)
    fun onContentSelected(content: ReviewFeedItem)
    fun onContentRemoved(content: ReviewFeedItem)
    fun onContentUpdated(content: ReviewFeedItem)
}
