/*
 * Queries the device media store through a FilesMediaSource, for lists of folders and for images
 * in a date range. Both folder queries switch to the IO dispatcher and pass a localized name for
 * the combined folder that holds all items. getBucketsByDateRange is not suspending and runs on
 * the caller's thread. Each query is built from MediaQuery objects that filter on the MediaStore
 * media-type column.
 */
package com.telretec.triple.feature.localmedia

import android.content.Context
import android.provider.MediaStore
import app.config.TripDateRange
import app.localmedia.Folder
import app.localmedia.LocalMedia
import app.media2.MediaQuery
import app.media2.MediaSource
import app.media2.FilesMediaSource
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import res.R

class LocalMediaLogic(
    private val context: Context
) {

    companion object

    private val repository: MediaSource = FilesMediaSource(context)

    /**
     * Returns folders that hold images only. getMediaBuckets is the same query with an InQuery
     * over both images and videos.
     */
    suspend fun getImageBuckets(): List<Folder> {
        return withContext(Dispatchers.IO) {
            repository.queryFolders(
                query = MediaQuery.EqualsQuery(
                    columnName = MediaStore.Files.FileColumns.MEDIA_TYPE,
                    value = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                ),
                nameForAll = context.getString(R.string.localmedia_all_items)
            )
        }
    }

    /**
     * The two strings are handed to TripDateRange, which supplies the LocalDate bounds used below.
     */
    fun getBucketsByDateRange(startDate: String, endDate: String): List<LocalMedia> {
        val dateRange = TripDateRange(startDate, endDate)

        // Both bounds are midnight in the device's default time zone, given as epoch seconds
        // because MediaStore stores DATE_MODIFIED in seconds.
        val startSecond = dateRange.startDate.atStartOfDay().atZone(ZoneId.systemDefault()).toEpochSecond()
        // The upper bound is the midnight that starts the day after endDate. For a range ending on
        // day D it is the start of D+1, so files modified at any time on D are covered.
        val endSecond = dateRange.endDate.plusDays(1).atStartOfDay().atZone(ZoneId.systemDefault()).toEpochSecond()

        return repository.queryMedia(
            query = MediaQuery.AndQuery(
                MediaQuery.EqualsQuery(
                    MediaStore.Files.FileColumns.MEDIA_TYPE,
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                ),
                MediaQuery.BetweenQuery(
                    columnName = MediaStore.Files.FileColumns.DATE_MODIFIED,
                    from = startSecond,
                    to = endSecond
                )
            )
        )
    }

    suspend fun getMediaBuckets(): List<Folder> {
        return withContext(Dispatchers.IO) {
            repository.queryFolders(
                query = MediaQuery.InQuery(
                    columnName = MediaStore.Files.FileColumns.MEDIA_TYPE,
                    values = listOf(
                        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
                    )
                ),
                nameForAll = context.getString(R.string.localmedia_all_items)
            )
        }
    }
}
