/*
 * Builds the image album list on API 29 and later from the MediaStore images collection. Each read
 * of buckets runs a fresh query ordered by modification date and turns every row into an item
 * through readBucketItem. It groups items by bucket id into albums, plus one album holding every
 * image, and then sorts the albums with compareBuckets. The companion's projection must name every
 * column that the loop and readBucketItem read.
 */
package app.media2

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.provider.MediaStore
import androidx.collection.LongSparseArray
import app.localmedia.Album
import app.localmedia.PhotoAfter10
import com.telretec.triple.R.string as StringIds

class ScopedBucketSource(context: Context) : MediaStoreTable {
    private val resolver = context.contentResolver
    private val resources = context.resources

    override val limit = Long.MAX_VALUE

    /**
     * Recomputed on each access, so reading it twice runs two queries.
     */
    override val buckets: List<Album>
        get() {
            val nameForAll = resources.getString(StringIds.nameForAll)
            val albums = LongSparseArray<Album>()
            // The all-images album is keyed by Long.MAX_VALUE and titled from the nameForAll
            // string resource.
            val all = Album(Long.MAX_VALUE, nameForAll)
            albums.put(Long.MAX_VALUE, all)

            val ids = HashSet<Long>()

            // Rows arrive newest-modified first, and that order decides which item becomes each
            // cover.
            val cursor = resolver.query(
                MediaStoreTable.imagesUri,
                projection,
                null,
                null,
                "${MediaStore.Images.ImageColumns.DATE_MODIFIED} DESC"
            )
            cursor?.use {
                while (it.moveToNext()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException for any column missing
                    // from the projection.
                    val itemId = it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID))
                    val bucketId = it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID))
                    val bucketName = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME))
                    val item = readBucketItem(it)

                    var album = albums[bucketId]
                    if (album == null) {
                        // The first row seen for a bucket creates its album and becomes its cover,
                        // which is the bucket's most recently modified image; a null name falls
                        // back to the id as text.
                        album = Album(bucketId, bucketName ?: bucketId.toString())
                        album.cover = item
                        albums.put(bucketId, album)
                    }
                    album.addItem(item)

                    ids += itemId
                    all.addItem(item)

                    // The all-images cover is the first row overall.
                    if (all.cover == null) {
                        all.cover = item
                    }
                }
            }

            val size = albums.size()
            val list = ArrayList<Album>(size)
            // valueAt walks keys in ascending order, so the all-images album sits last until the
            // sort.
            for (i in 0 until size) {
                list += albums.valueAt(i)
            }
            list.sortWith(Comparator { lhs: Album, rhs: Album -> compareBuckets(nameForAll, lhs, rhs) })
            return list
        }

    /**
     * Reads the item fields from the row the cursor is already positioned on.
     */
    private fun readBucketItem(cursor: Cursor): PhotoAfter10 {
        cursor.apply {
            val id = getLong(getColumnIndexOrThrow(MediaStore.Images.Media._ID))
            val modifiedTime = getLong(getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED))
            val takenTime = getLong(getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN))
            val orientation = getInt(getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION))
            return PhotoAfter10(id, modifiedTime, takenTime, orientation)
        }
    }

    companion object {
        private val projection = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_MODIFIED,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.ORIENTATION
        )

        /**
         * Puts the album named allName first and orders the rest case-insensitively. Equal names
         * tie, so two buckets both named "Camera" keep their relative order under the stable
         * sortWith.
         */
        private fun compareBuckets(allName: String, lhs: Album, rhs: Album): Int {
            if (lhs.name == rhs.name) {
                return 0
            }
            return when {
                lhs.name == allName -> -1
                rhs.name == allName -> 1
                else -> lhs.name.compareTo(rhs.name, true)
            }
        }
    }
}
