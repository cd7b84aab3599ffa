/*
 * Callbacks for user actions on reply list rows: load-more rows, media taps, per-reply actions and
 * URL clicks. The URL callback takes a nullable item.
 */
package app.reply2

import com.telretec.triple.api.model.response.image.Media

interface ReplyItemListener {

    fun onModelAction(model: ReplyItem.MoreChildrenItem)
    fun onModelClicked(model: ReplyItem.MoreReplyItem)

    fun onMediaClicked(media: Media, medias: List<Media>)

    fun onReplyCancel(reply: ReplyItem2)
    fun onReplyEdit(reply: ReplyItem2)
    fun onReplyMore(reply: ReplyItem2)
    fun onReplySelected(reply: ReplyItem2)
    fun onReplyDelete(reply: ReplyItem2)
    fun onReplyLikeChanged(reply: ReplyItem2)

    fun onUrlClicked(url: String, item: ReplyItem?)
}
