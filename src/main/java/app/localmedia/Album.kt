/*
 * Groups photos under an id and name; photoCount counts only photos, while addItem fills the
 * separate items list.
 */
package app.localmedia

class Album(
    val id: Long,
    val name: String
) {

    var cover: Photo? = null

    val photos = ArrayList<Photo>()

    val items = mutableListOf<Photo>()

    fun addItem(item: Photo) {
        items.add(item)
    }

    val photoCount get() = photos.size
}
