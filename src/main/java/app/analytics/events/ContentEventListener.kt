/*
 * Declares the analytics callbacks for actions on a content feed item, each receiving the clicked
 * ContentFeedItem.
 */
package app.analytics.events

import app.feature.item.ContentFeedItem

interface ContentEventListener {

    fun onItemShareClick(model: ContentFeedItem)
    fun onItemViewClick(model: ContentFeedItem)
    fun onMoreMenuClick(model: ContentFeedItem)
    fun onItemDeleteClick(model: ContentFeedItem)
    fun onItemReportClick(model: ContentFeedItem)
    fun onItemSaveClick(model: ContentFeedItem)
    /**
     * tab and sort may be left out by callers and then arrive as null.
     */
    fun onRepliesClick(model: ContentFeedItem, tab: String?=null, sort: String?=null)
}
