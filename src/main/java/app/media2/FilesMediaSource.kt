/*
 * Reads images and videos from the external MediaStore files table and groups them into folders.
 * queryMedia picks the columns this SDK supports and queries them ordered by modification date. It
 * maps each row through readMedia, using indices resolved once per cursor, and then re-sorts the
 * result by taken date. queryFolders builds on queryMedia: it buckets the sorted items by bucket
 * id and adds a catch-all folder that holds every item.
 */
package app.media2

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import androidx.collection.LongSparseArray
import androidx.collection.valueIterator
import app.localmedia.Folder
import app.localmedia.LocalMedia
import app.localmedia.MediaType

class FilesMediaSource(context: Context) : MediaSource {
    private val filesUri = MediaStore.Files.getContentUri("external")
    private val resolver: ContentResolver = context.contentResolver

    /**
     * Resolves each column's cursor position once, so per-row reads skip name lookups;
     * getColumnIndex gives -1 for a column the cursor lacks.
     */
    private fun readColumnIndices(cursor: Cursor, columns: List<MediaColumn>): ColumnIndexMap {
        val indices = ColumnIndexMap()
        for (column in columns) {
            indices.put(column, cursor.getColumnIndex(column.columnName))
        }
        return indices
    }

    /**
     * Maps the current row to a LocalMedia, or returns null for a type that fromMediaStoreType
     * does not map, and queryMedia skips those rows. Null cells become null rather than a default
     * number.
     */
    private fun readMedia(cursor: Cursor, columns: ColumnIndexMap): LocalMedia? {
        val type = MediaType.fromMediaStoreType(cursor.getInt(columns.indexOf(MediaColumn.MEDIA_TYPE)))
            ?: return null
        val id = cursor.getLong(columns.indexOf(MediaColumn.ID))
        // The URI points into the images or videos collection, not the files table; for example,
        // id 42 as an image gives the images URI ending in /42.
        val uri = when (type) {
            MediaType.IMAGE -> ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            MediaType.VIDEO -> ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
        }
        val bucketId = cursor.getLong(columns.indexOf(MediaColumn.BUCKET_ID))
        val bucketNameIndex = columns.indexOf(MediaColumn.BUCKET_NAME)
        // A null bucket name falls back to the bucket id as text, so 1234 becomes "1234".
        val bucketName = (if (cursor.isNull(bucketNameIndex)) null else cursor.getString(bucketNameIndex))
            ?: bucketId.toString()
        val dateTakenIndex = columns.indexOf(MediaColumn.DATE_TAKEN)
        val dateTaken = if (cursor.isNull(dateTakenIndex)) null else cursor.getLong(dateTakenIndex)
        val orientationIndex = columns.indexOf(MediaColumn.ORIENTATION)
        val orientation = if (cursor.isNull(orientationIndex)) null else cursor.getInt(orientationIndex)
        val dateModifiedIndex = columns.indexOf(MediaColumn.DATE_MODIFIED)
        val dateModified = if (cursor.isNull(dateModifiedIndex)) null else cursor.getLong(dateModifiedIndex)
        val widthIndex = columns.indexOf(MediaColumn.WIDTH)
        val width = if (cursor.isNull(widthIndex)) null else cursor.getInt(widthIndex)
        val heightIndex = columns.indexOf(MediaColumn.HEIGHT)
        val height = if (cursor.isNull(heightIndex)) null else cursor.getInt(heightIndex)
        val durationIndex = columns.indexOf(MediaColumn.DURATION)
        val duration = if (cursor.isNull(durationIndex)) null else cursor.getInt(durationIndex)
        // Bitrate and frame rate columns exist only on newer SDKs.
        val bitrate = columns.indexOrNull(MediaColumn.BITRATE)?.let {
            // indexOrNull is null when columnsForSdk left the column out, so the value stays null
            // without reading the cursor.
            if (!cursor.isNull(it)) cursor.getInt(it) else null
        }
        val frameRate = columns.indexOrNull(MediaColumn.FRAME_RATE)?.let {
            if (!cursor.isNull(it)) cursor.getFloat(it) else null
        }
        return LocalMedia(
            type, uri, bucketId, bucketName, dateTaken, orientation, dateModified,
            width, height, duration, null, null, null, bitrate, frameRate
        )
    }

    // Items without a taken date come first, the rest newest first.
    private fun sortByDateTaken(medias: List<LocalMedia>) = medias.sortedWith { lhs, rhs ->
        when {
            // Equal dates, including both null, tie, and sortedWith is stable, so ties keep the
            // date_modified DESC order from the query.
            lhs.dateTaken == rhs.dateTaken -> 0
            lhs.dateTaken == null -> -1
            rhs.dateTaken == null -> 1
            else -> rhs.dateTaken!!.compareTo(lhs.dateTaken!!)
        }
    }

    override fun queryMedia(query: MediaQuery): List<LocalMedia> {
        // The projection depends on the running SDK: on API 29 the two API-30 columns are neither
        // requested nor read.
        val columns = MediaColumn.columnsForSdk(Build.VERSION.SDK_INT)
        val medias = ArrayList<LocalMedia>()
        // A null cursor leaves the list empty, and use closes the cursor even if reading throws.
        resolver.query(
            filesUri,
            columns.map { it.columnName }.toTypedArray(),
            query.selection,
            query.args?.toTypedArray(),
            "date_modified DESC"
        )?.use { cursor ->
            val indices = readColumnIndices(cursor, columns)
            while (cursor.moveToNext()) {
                val media = readMedia(cursor, indices) ?: continue
                medias.add(media)
            }
        }
        return sortByDateTaken(medias)
    }

    override fun queryFolders(query: MediaQuery, nameForAll: String): List<Folder> {
        val medias = queryMedia(query)
        val folders = LongSparseArray<Folder>()
        // The catch-all folder is keyed by Long.MAX_VALUE in the same array as the bucket ids.
        val all = Folder(Long.MAX_VALUE, nameForAll)
        folders.put(all.id, all)
        for (media in medias) {
            var folder = folders[media.bucketId]
            if (folder == null) {
                folder = Folder(media.bucketId, media.bucketName)
                folders.put(folder.id, folder)
                // Since medias is already sorted by taken date, a bucket's cover is its first item
                // in that order.
                folder.setCover(media)
            }
            folder.addMedia(media)
            all.addMedia(media)
            // The catch-all cover is the first item overall and is set only once.
            if (all.cover == null) {
                all.setCover(media)
            }
        }
        // valueIterator walks keys in ascending order, so the catch-all folder comes out last
        // until the name sort moves it to the front.
        val list = folders.valueIterator().asSequence().toMutableList()
        list.sortWith { lhs, rhs ->
            when {
                lhs.name == rhs.name -> 0
                // The folder named nameForAll sorts first; the rest compare case-insensitively, so
                // "beach" comes before "Camera".
                lhs.name == nameForAll -> -1
                rhs.name == nameForAll -> 1
                else -> lhs.name.compareTo(rhs.name, true)
            }
        }
        return list
    }
}
