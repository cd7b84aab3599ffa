/*
 * Click, save and delete callbacks for a content feed item, which several listener interfaces here
 * extend.
 */
package listener

import app.feature.item.ContentFeedItem

interface ModelListener {

    fun onModelClicked(model: ContentFeedItem)
    fun onModelSaved(model: ContentFeedItem)
    fun onModelDeleted(model: ContentFeedItem)
}
