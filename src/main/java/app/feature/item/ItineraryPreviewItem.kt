/*
 * Presents an itinerary as a preview item keyed by content.id. It carries the same values as the
 * feed variant but exposes its layout as layoutRes and its author view model as author2. Values
 * come from content at construction, and pageIndicatorText is filled only as the pager reports
 * selections. Tapping any image reports the whole item through handler.onContentEdited, and
 * keywords are '#'-prefixed into a flow adapter in init.
 */
package app.feature.item

import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import app.BR
import app.R
import app.adapter.BaseBindingAdapter
import app.ext.collapseBlankLines
import app.feature.title.FlowItemAdapter
import listener.ContentEventListener
import app.util.ResourceText
import app.view.setOnSingleClickListener
import com.telretec.triple.api.model.response.ContentFeedItinerary
import com.telretec.triple.api.model.response.Image
import share.BaseItem

class ItineraryPreviewItem (
    private val content: ContentFeedItinerary,
    val handler: ContentEventListener,
    myUserId: String?

): BaseItem(content.id) {

    val layoutRes: Int = R.layout.item_itinerary

    /**
     * The count as text, for example poiCount 12 gives "12".
     */
    val poiCountText = ObservableField<String>(content.poiCount.toString())

    val keywordAdapter: FlowItemAdapter<String> = KeywordAdapter()

    /**
     * Built the same way as the feed item's view model; myUserId is used only here.
     */
    val author2 = ContentFeedItem.fromItinerary(content, myUserId)

    val isBlinded = content.blinded

    // A blinded itinerary shows the blinded notice as its description
    val hasDescription = isBlinded || (content.description?.isNotBlank() == true)

    val title: String? = content.title

    val images = content.images

    val imageAdapter = object: BaseBindingAdapter<Image>() {

        override fun getLayoutRes(viewType: Int): Int = R.layout.item_lounge_itinerary_image

        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: Image) {
            binding.setVariable(BR.image, item)
            // The tap passes this outer item, not the tapped image.
            binding.root.setOnSingleClickListener {
                handler.onContentEdited(this@ItineraryPreviewItem)
            }
        }
    }

    /**
     * Stays empty until the pager first reports a selected page.
     */
    val pageIndicatorText =  ObservableField<String>()

    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // Converts the zero-based position to one-based, for example position 2 of 3 images
            // gives "3 / 3".
            val index = position + 1
            pageIndicatorText.set("$index / ${images.size}")
        }

    }

    /**
     * Null keywords become an empty list, so the adapter always receives a list.
     */
    init {
        val keywords = content
            .keywords
            ?.map { "#$it" }
        keywordAdapter.setItems(keywords ?: emptyList())
    }

    /**
     * Re-evaluated on each read. A blinded item returns the notice resource; otherwise the
     * description goes through collapseBlankLines, or null when absent.
     */
    val descriptionSummary: String?
    get() {
        return when {
            isBlinded -> ResourceText.get(R.string.title_blinded_itinerary)
            else -> content.description?.collapseBlankLines()
        }
    }

    /**
     * Declared separately from the feed item's KeywordAdapter but binds the same tag layout and
     * title variable.
     */
    class KeywordAdapter: FlowItemAdapter<String>() {

        override fun getLayoutId(viewType: Int): Int = R.layout.item_lounge_list_itinerary_tag

        override fun bindItem(binding: ViewDataBinding, item: String) {
            binding.setVariable(BR.title, item)
        }

    }
}
