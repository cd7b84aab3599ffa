/*
 * Picks a bucket source by platform version; scoped is evaluated once, so API 29 and later get
 * ScopedBucketSource and older versions get MediaStoreImageSource.
 */
package app.media2

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.localmedia.Album

interface MediaStoreTable {
    val limit: Long
    val buckets: List<Album>

    companion object {
        val imagesUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        private val scoped = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        fun createSource(context: Context): MediaStoreTable = when {
            scoped -> ScopedBucketSource(context)
            else -> MediaStoreImageSource(context)
        }
    }
}
