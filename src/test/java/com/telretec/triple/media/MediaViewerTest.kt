/*
 * Opens the media viewer either with an inline JSON list of three images and an optional starting
 * index, or with a place reference that makes it fetch the photo from the local API server. The
 * open helper builds the activity and idles the main looper half a second. It then finds the
 * single MediaViewerFragment and runs the test block on that fragment's binding inside use, so the
 * activity is closed afterwards. The tests check the counter, caption, header visibility, grid and
 * pager position through that binding.
 */
package com.telretec.triple.media

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding2.ViewPagerBinding
import app.media.viewer.MediaViewerFragment
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.view.MediaViewerActivity
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediaViewerTest {

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /**
     * Only the second entry has a description; the index-1 test reads it as the caption's second
     * line.
     */
    private val images = """[
        {"id": "i1", "type": "image", "title": "스카이트리 전망대", "sizes": {"full": {"url": "http://127.0.0.1:18080/static/pois/skytree.jpg"}}},
        {"id": "i2", "type": "image", "title": "센소지 정문", "description": "가미나리몬", "sizes": {"full": {"url": "http://127.0.0.1:18080/static/pois/sensoji.jpg"}}},
        {"id": "i3", "type": "image", "title": "신주쿠 교엔", "sizes": {"full": {"url": "http://127.0.0.1:18080/static/pois/gyoen.jpg"}}}]"""

    /**
     * A null index is put as a null string extra; the grid test uses it to open with no starting
     * photo.
     */
    private fun open(index: String?, block: (ViewPagerBinding) -> Unit) {
        val intent = Intent(context, MediaViewerActivity::class.java).putExtra("images", images).putExtra("index", index)
        Robolectric.buildActivity(MediaViewerActivity::class.java, intent).setup().use { viewer ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // single() fails the test if the activity holds no MediaViewerFragment or more than
            // one.
            val fragment = viewer.get().supportFragmentManager.fragments.filterIsInstance<MediaViewerFragment>().single()
            // The binding is read by calling the fragment's public getBinding getter through
            // reflection.
            block(fragment.javaClass.getMethod("getBinding").invoke(fragment) as ViewPagerBinding)
        }
    }

    @Test
    fun thePhotoAtTheGivenIndexOpensWithItsCounterAndCaptionAndSwipingMovesBoth() = open("1") { b ->
        assertEquals("2" to "3", b.titleView.text.toString() to b.rightLabel.text.toString())
        assertEquals("센소지 정문" to "가미나리몬", b.includedToolbar.labelText.text.toString() to b.includedToolbar.descriptionText.text.toString())
        assertEquals(View.GONE, b.bottomLayout.visibility)
        // Jumping without animation and then idling lets the page-change callback update the
        // counter and caption. Position 2 shows counter "3".
        b.pager.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3" to "신주쿠 교엔", b.titleView.text.toString() to b.includedToolbar.labelText.text.toString())
    }

    @Test
    fun withoutAnIndexTheGridOpensAndATappedThumbnailShowsThatPhoto() = open(null) { b ->
        assertEquals(View.GONE, b.topLayout.visibility)
        // With no index, the grid lists all three images from the JSON.
        assertEquals(3, b.recyclerView.adapter?.itemCount)
        ((b.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the third thumbnail turns the pager to position 2.
        assertEquals(2, b.pager.currentItem)
        assertEquals("3" to "신주쿠 교엔", b.titleView.text.toString() to b.includedToolbar.labelText.text.toString())
    }

    @Test
    fun tappingThePhotoHidesTheHeaderAndCaptionAndOpeningTheGridShowsThemAgain() = open("1") { b ->
        val header = { b.tabContainer.visibility to b.includedToolbar.contentLayout.visibility }
        assertEquals(View.VISIBLE to View.VISIBLE, header())
        // ViewPager2's first child is its internal RecyclerView; the open page is at adapter
        // position 1 and stays null until it is laid out.
        val page = { (b.pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView }
        idleUntil { page() != null }
        page()!!.performClick()
        assertEquals(View.GONE to View.GONE, header())
        // Opening the grid brings both the header and the caption back.
        b.moreButton.performClick()
        assertEquals(View.VISIBLE to View.VISIBLE, header())
    }

    @Test
    fun aPlacesGalleryLinkShowsThePlacesPhotoFetchedFromTheServer() {
        // Only this test fetches from the server, so the server is started here.
        LocalApiServer.start()
        // With total "1" and index "0", the gallery holds just the place's single photo.
        val intent = Intent(context, MediaViewerActivity::class.java).putExtra("regionId", "r-tokyo").putExtra("resourceType", "attraction")
            .putExtra("resourceId", "p-skytree").putExtra("total", "1").putExtra("index", "0")
        Robolectric.buildActivity(MediaViewerActivity::class.java, intent).setup().use { viewer ->
            // The place's seed photo, served as the places' plain green placeholder.
            val green = Color.rgb(0x4c, 0xaf, 0x50)
            // Samples pixel (1,1) of every ImageView's bitmap in the window, so any view that
            // shows the fetched photo counts.
            val shown = { viewer.get().window.decorView.descendants().any { v -> ((v as? ImageView)?.drawable as? BitmapDrawable)?.bitmap?.getPixel(1, 1) == green } }
            idleUntil { shown() }
            assertEquals(true, shown())
        }
    }
}
