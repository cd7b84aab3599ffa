/*
 * Opens the media pager from a deep link, where only the initial image comes with the arguments
 * and the rest are fetched from ContentLogic in chunks of 20. readArguments must run before
 * initMediaList, which sizes the media list and requestedPages from the parsed total.
 * onPageSelected uses requestedPages and so must not run before initMediaList. Fetched items are
 * written into pagerAdapter in place.
 */
package app.media.viewer

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.telretec.triple.api.model.response.Image
import com.telretec.triple.util.JsonUtils

import di.Injectable

import app.ext.getNullableString as getStringOrNull
import app.ext.getString as requireString

import java.util.concurrent.atomic.AtomicIntegerArray
import javax.inject.Inject

import kotlinx.coroutines.launch

import app.logic.ContentLogic

import app.spot.MediaUiModel as MediaItem

class DeepLinkMediaViewerFragment : MediaViewerFragment(), Injectable {

    @Inject
    lateinit var contentLogic: ContentLogic

    lateinit var resourceType: String
    lateinit var resourceId: String
    private var imageData: String? = null
    lateinit var imageCount: String

    /**
     * One slot per 20-item chunk: 0 means the chunk may be requested, 1 means a request is running
     * or has finished.
     */
    private lateinit var requestedPages: AtomicIntegerArray
    private var totalImageCount: Int = 0

    override fun onPageSelected(position: Int) {
        // Media are loaded in pages of 20; each page is requested only once.
        val apiPage = position / 20
        // With a total of 45 there are 3 slots, so position 44 maps to chunk 2 at offset 40, and
        // positions from 60 up are ignored.
        if (apiPage >= requestedPages.length()) {
            return
        }
        // getAndSet marks the chunk and returns the old flag in one atomic step, so two selections
        // racing on the same chunk start only one request.
        if (requestedPages.getAndSet(apiPage, 1) > 0) {
            return
        }
        val offset = apiPage * 20

        lifecycleScope.launch(errorHandler) {
            val list = try {
                contentLogic.getContentImages(
                    resourceType,
                    resourceId,
                    offset,
                    20,
                )
            } catch (e: Exception) {
                // A failed request releases the page so that it can be requested again.
                requestedPages.set(apiPage, 0)
                throw e
            }
            for (i in list.indices) {
                // Items past the adapter's count are dropped, so a longer response does not write
                // out of range.
                if (pagerAdapter.getItemCount() > offset + i) {
                    pagerAdapter.set(offset + i, list[i])
                }
            }

            pagerAdapter.notifyItemRangeChanged(offset, list.size)
        }
    }

    override fun initMediaList() {
        // The total divided by 20 plus one slot: 45 gives 3, and 0 still gives one slot.
        requestedPages = AtomicIntegerArray(
            (totalImageCount / 20) + 1
        )
        val image = JsonUtils.fromJsonClass(imageData, Image::class.java)

        // Only the initially shown position is filled; the others are loaded on demand.
        for (i in 0 until totalImageCount) {
            // When fromJsonClass yields null, the initial position stays a null slot like the
            // others.
            if (i == initialIndex && image != null) {
                medias.add(MediaItem.fromImage(image))
            } else {
                medias.add(null)
            }
        }

        super.initMediaList()
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)

        resourceType = bundle.requireString("resource_type")
        resourceId = bundle.requireString("resource_id")
        imageData = bundle.getStringOrNull("image")
        imageCount = bundle.requireString("total")

        // A non-numeric total becomes 0, which leaves the media list empty.
        totalImageCount = imageCount.toIntOrNull() ?: 0
    }
}
