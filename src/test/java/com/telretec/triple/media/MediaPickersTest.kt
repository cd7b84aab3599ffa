/*
 * Tests the device-photo pickers against an in-memory SQLite table registered as the "media"
 * content provider. The test inserts rows through the content resolver. The picker queries them
 * back with its own projection, selection and sort order, so filtering and ordering are real
 * SQLite work. Tiles are found by their data-binding class, picks are made on each tile's pick
 * box, and the activity's result intent is read back. A second test checks only that the photo
 * picker's toolbar navigation finishes the screen.
 */
package com.telretec.triple.media

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.MediaStore.Files.FileColumns
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.attachment2.Attachment
import app.binding2.PhotoPickItemBinding
import com.telretec.triple.SotoApplication
import com.telretec.triple.feature.localmedia.MediaPickerActivity
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.view.PhotoPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.getField
import java.time.Duration

/** The pickers of the device's photos (the media store's files, as the app queries them). */
@RunWith(RobolectricTestRunner::class)
class MediaPickersTest {

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /** The media store's files table (authority "media"): rows the test inserts, selected and sorted by SQLite. */
    class MediaStoreFiles : ContentProvider() {
        /**
         * SQLiteDatabase.create(null) makes an in-memory database, created on the first query or
         * insert. Only the columns listed exist, so a query that projects or selects any other
         * column fails in SQLite.
         */
        private val db by lazy {
            SQLiteDatabase.create(null).apply {
                execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, media_type INTEGER, bucket_id INTEGER, bucket_display_name TEXT, " +
                    "datetaken INTEGER, orientation INTEGER, date_modified INTEGER, width INTEGER, height INTEGER, duration INTEGER, " +
                    "bitrate INTEGER, capture_framerate REAL)")
            }
        }
        override fun onCreate() = true
        /**
         * The URI is ignored, so every media URI reaches the same table, and the caller's
         * selection, arguments and sort order go to SQLite unchanged.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            db.query("files", projection, selection, args, null, null, sort)
        /**
         * The new row id is appended to the URI the caller gave; a failed insert returns -1 and
         * that id is appended instead.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("files", null, values))
        override fun getType(uri: Uri): String? = null
        /**
         * Deletes and updates change nothing and report zero rows.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * The bucket id is the name's hashCode, so rows with the same bucket name share an id. Every
     * row is 1200x900 and has no datetaken value. The function returns the row's _id.
     */
    private fun addMedia(type: Int, bucket: String, modified: Long): Long {
        val row = ContentValues().apply {
            put(FileColumns.MEDIA_TYPE, type); put("bucket_id", bucket.hashCode().toLong()); put("bucket_display_name", bucket)
            put("date_modified", modified); put("width", 1200); put("height", 900)
        }
        // The "external" files URI has the "media" authority, so it reaches the provider
        // registered in the test.
        return ContentUris.parseId(context.contentResolver.insert(MediaStore.Files.getContentUri("external"), row)!!)
    }

    /**
     * Returns v itself followed by all its descendants in pre-order.
     */
    private fun children(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { children(g.getChildAt(it)) } }.orEmpty())

    @Test
    fun picksFromTheDevicesPhotosComeBackInTheResultInPickOrder() {
        // The provider must be registered before the first addMedia, or the inserts would have no
        // provider to reach.
        Robolectric.setupContentProvider(MediaStoreFiles::class.java, "media")
        // These dates make the photo-only newest-first order newer (…500), then Screenshots
        // (…100), then older (…000). The video at …900 is left out.
        val older = addMedia(FileColumns.MEDIA_TYPE_IMAGE, "Camera", 1_700_000_000)
        val newer = addMedia(FileColumns.MEDIA_TYPE_IMAGE, "Camera", 1_700_000_500)
        addMedia(FileColumns.MEDIA_TYPE_VIDEO, "Camera", 1_700_000_900)
        addMedia(FileColumns.MEDIA_TYPE_IMAGE, "Screenshots", 1_700_000_100)
        Robolectric.buildActivity(MediaPickerActivity::class.java, Intent(context, MediaPickerActivity::class.java)).setup().use {
            val screen = it.get()
            // getBinding only returns a binding for a bound layout's root, so each tile is counted
            // once even though every descendant is checked.
            fun tiles() = children(screen.window.decorView).mapNotNull { v -> DataBindingUtil.getBinding<ViewDataBinding>(v) as? PhotoPickItemBinding }
            // The wait accepts three or more tiles; the assertion below then requires exactly
            // three, which proves the video was left out.
            idleUntil { tiles().size >= 3 }
            // All photos (no video in a photo-only pick), newest first.
            val tiles = tiles()
            // With that order, tiles[2] is older and tiles[0] is newer. The clicks below pick
            // older first, so the expected result [older, newer] follows pick order, not display
            // order.
            assertEquals(3, tiles.size)
            // Each tile's pick box (the tap on the photo opens it large); the single-click guard wants 500 ms first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            ((tiles[2].root as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2).performClick()
            ((tiles[0].root as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2).performClick()
            // The looper is idled again so the click guard's interval passes before the done
            // button is pressed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            screen.binding.rightButton.performClick()
            // The picks come back as Attachment parcelables under the "MediaPickerResult" extra.
            val result = shadowOf(screen).resultIntent.getParcelableArrayListExtra<Attachment>("MediaPickerResult")!!
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            // Each pick is returned as an Images content URI built from the row's id, even though
            // the rows were inserted through the Files URI.
            assertEquals(listOf(older, newer).map { id -> ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id) },
                result.map { a -> a.contentUri })
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun thePhotoPickerScreenOpensAndItsBackArrowClosesIt() {
        // No sign-up is done and no rows are inserted; opening the screen and pressing back are
        // all this test needs.
        Robolectric.buildActivity(PhotoPickerActivity::class.java, Intent(context, PhotoPickerActivity::class.java)).setup().use {
            val screen = it.get()
            // The toolbar's back button (the layout gives it no icon, so it is not shown but holds the screen's listener).
            getField<View>(screen.binding.toolbar, "mNavButtonView").performClick()
            assertTrue(screen.isFinishing)
        }
    }
}
