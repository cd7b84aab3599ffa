/*
 * Builds photo albums from the device's image MediaStore: one query, sorted by modification time
 * with the newest first, fills a map of albums keyed by bucket. readImage parses each row into a
 * PhotoUnder10, which is added both to its bucket's Album and to an all-images Album. Because rows
 * arrive newest first, every album's cover is its most recently modified image. The map is then
 * flattened and sorted so the all-images album leads and the rest follow by name, ignoring case.
 * Each read of buckets runs a fresh query.
 */
package app.media2

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import androidx.collection.LongSparseArray
import app.localmedia.Album
import app.localmedia.PhotoUnder10
import com.telretec.triple.R.string as StringIds

class MediaStoreImageSource(private val context: Context) : MediaStoreTable {

    companion object {
        private val IMAGE_PROJECTION = arrayOf(
            MediaStore.Images.ImageColumns._ID, // 0
            MediaStore.Images.ImageColumns.DATA, // 1
            MediaStore.Images.ImageColumns.BUCKET_ID, // 2
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, // 3
            MediaStore.Images.ImageColumns.LATITUDE, // 4
            MediaStore.Images.ImageColumns.LONGITUDE, // 5
            MediaStore.Images.ImageColumns.DATE_MODIFIED, //6
            MediaStore.Images.ImageColumns.DATE_TAKEN, // 7
            MediaStore.Images.ImageColumns.ORIENTATION, // 8
        )

        // columns for thumbnail
        private val THUMBNAIL_URI = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI
        private val THUMBNAIL_PROJECTION = arrayOf(
            MediaStore.Images.Thumbnails._ID, // 0
            MediaStore.Images.Thumbnails.IMAGE_ID, // 1
            MediaStore.Images.Thumbnails.DATA, // 2
        )

    }

    private val resolver = context.getContentResolver()

    /**
     * This source reports no cap on how many items it holds.
     */
    override val limit: Long
        get() = Long.MAX_VALUE

    override val buckets: List<Album>
        get() {
            val allBucketsName = context.getString(StringIds.allImages)
            // Keyed by bucket id; the all-images album is stored under Long.MAX_VALUE so it is
            // listed with the others.
            val bucketMap = LongSparseArray<Album>()
            val allBucket = Album(Long.MAX_VALUE, allBucketsName)
            bucketMap.put(Long.MAX_VALUE, allBucket)
            val imageSet = HashSet<Long>()
            resolver.query(
                MediaStoreTable.imagesUri,
                IMAGE_PROJECTION,
                null,
                null,
                "${MediaStore.Images.ImageColumns.DATE_MODIFIED} DESC",
            ).use {
                // The resolver can return a null cursor; the loop is then skipped and only the
                // empty all-images album is returned.
                while (it != null && it.moveToNext()) {

                    val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID))
                    val bucketId = it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID))
                    val bucketName =
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME))

                    val image = readImage(it)

                    var bucket = bucketMap.get(bucketId)
                    if (bucket == null) {
                        // Buckets without a display name fall back to their id, so bucket 42 with
                        // no name becomes "42".
                        bucket = Album(bucketId, bucketName ?: bucketId.toString())
                        // The cover is set only when the bucket is created, so with the DESC order
                        // it is the bucket's newest image.
                        bucket.cover = image
                        bucketMap.put(bucketId, bucket)
                    }

                    bucket.addItem(image)
                    imageSet.add(id)

                    allBucket.addItem(image)
                    if (allBucket.cover == null) allBucket.cover = image
                }
            }

            // The bucket holding all images comes first, the rest by name ignoring case
            fun compareBuckets(a: Album, b: Album): Int {
                // Equal names compare as 0, and otherwise the all-images album comes first; for
                // the rest, "beach" sorts before "Camera" because case is ignored.
                if (a.name == b.name) return 0
                if (a.name == allBucketsName) return -1
                if (b.name == allBucketsName) return 1
                return a.name.compareTo(b.name, true)
            }

            val size = bucketMap.size()
            val result = ArrayList<Album>(size)
            // valueAt walks the map in key order, and the sort that follows replaces that order.
            for (index in 0 until size) {
                result.add(bucketMap.valueAt(index))
            }
            result.sortWith { a, b ->
                compareBuckets(a, b)
            }
            return result
        }



    /**
     * Each field is read by column name, so the order of the projection does not matter here.
     */
    private fun readImage(cursor: Cursor): PhotoUnder10 {
        val id = cursor.getLong(
            cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
        )
        val path =
            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA))
        val latitude =
            cursor.getDouble(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.LATITUDE))
        val longitude =
            cursor.getDouble(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.LONGITUDE))
        val modifiedTime =
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED))
        val dateTaken =
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN))
        val orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION))

        // A null DATA path throws NullPointerException, which ends the whole buckets read.
        return PhotoUnder10(
            id,
            path!!,
            modifiedTime,
            dateTaken,
            orientation,
            latitude,
            longitude
        )
    }
}
