/*
 * Events carrying an item id and a like flag; each subclass marks one kind of item, and none of
 * them wraps a value.
 */
package app.event3

sealed class LikeEvent(val id: String, val isLike: Boolean) : Wrapper<Any>() {

    class ClipLikeEvent(id: String, isLike: Boolean) : LikeEvent(id, isLike)

    class ItineraryLikeEvent(id: String, isLike: Boolean) : LikeEvent(id, isLike)

    class PostLikeEvent(id: String, isLike: Boolean) : LikeEvent(id, isLike)

    class ReplyLikeEvent(id: String, isLike: Boolean) : LikeEvent(id, isLike)

    class ReviewLikeEvent(id: String, isLike: Boolean) : LikeEvent(id, isLike)
}
