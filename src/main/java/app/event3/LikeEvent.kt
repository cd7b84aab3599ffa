package app.event3

/**
 * Value is always null. The subclasses differ only by class, so receivers must tell them apart by
 * type.
 */
sealed class LikeEvent(val id: String, val isLike: Boolean) : Wrapper<Any>() {

    class ItemLikeEventA(id: String, isLike: Boolean) : LikeEvent(id, isLike)

    class ItemLikeEventB(id: String, isLike: Boolean) : LikeEvent(id, isLike)

    class ItemLikeEventC(id: String, isLike: Boolean) : LikeEvent(id, isLike)

    class ItemLikeEventD(id: String, isLike: Boolean) : LikeEvent(id, isLike)

    class ItemLikeEventE(id: String, isLike: Boolean) : LikeEvent(id, isLike)
}
