package app.localmedia

/**
 * A bucket of the media store (or the folder of all items), with its items in the order added.
 */
class Folder(
    val id: Long,
    val name: String
) {

    var cover: LocalMedia? = null
        private set

    val mediaList = ArrayList<LocalMedia>()

    fun setCover(media: LocalMedia) {
        cover = media
    }

    fun addMedia(media: LocalMedia) {
        mediaList.add(media)
    }
}
