/*
 * Shows a popup of paged banners and reports views and clicks on them. newInstance stores the
 * banner list in the arguments under "event", restoreState reads it back into items, and
 * onBindComplete wires the buttons before building the pager from that list. Each banner that
 * becomes current, including the first one at setup, is recorded with inventoryLogic and logged as
 * a view. Clicks on a banner, the container or the close button log an event with the banner's
 * 1-based position, and the two buttons then dismiss the dialog.
 */
package app.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.binding2.BannerPagerBinding
import app.di2.DimenRes
import com.telretec.triple.R.layout as LayoutResources
import com.telretec.triple.R.string as StringResources
import app.extension.dpToPxInt
import app.extension.getDimensionPixelSize2
import app.extension.windowWidth
import app.extras.ExtrasReader
import app.logic.AnalyticsTracker
import app.logic.InventoryLogic
import app.pager.ViewBindingPagerAdapter
import app.dialog.DialogCallback
import app.view.setOnSingleClickListener
import androidx.core.os.bundleOf
import com.telretec.triple.api.model.response.InventoryItem
import javax.inject.Inject

class InventoryDialogFragment : BaseDialogBindingFragment<BannerPagerBinding>(), DialogCallback {

    @Inject
    lateinit var inventoryLogic: InventoryLogic

    @Inject
    lateinit var analytics: AnalyticsTracker

    private lateinit var adapter: ViewBindingPagerAdapter<InventoryItem>

    /**
     * restoreState replaces this list as a whole. setUpPager hands it to the adapter, so the pager
     * shows whatever the list holds when binding runs.
     */
    var items: List<InventoryItem> = ArrayList()
        private set

    private val tracker by lazy { AnalyticsEventSender(analytics, StringResources.screenInventoryPopup) }

    /**
     * Each banner page gets this listener through data binding. A tap opens the banner's target
     * and then logs the click.
     */
    private val itemListener = object : InventoryItemListener {
        override fun onItemSelected(item: InventoryItem) {
            navigateToItem(item)
            tracker.send(StringResources.eventBannerItemClick, buildTrackingParams(item))
        }
    }

    private fun navigateToItem(item: InventoryItem) {
        val target = item.target
        navigator.resolve(target)
    }

    private fun setUpButtons() {
        // The close event is sent only when the pager's index falls inside the list, but the
        // dialog is dismissed either way.
        binding.button.setOnSingleClickListener {
            val banners = items
            val position = binding.pager.currentItem
            if (!banners.isNullOrEmpty() && position in banners.indices) {
                val banner = banners[position]
                tracker.send(
                    StringResources.eventPopupButtonClick,
                    buildTrackingParams(banner).putAllNonNull("button_name" to appContext.getString(StringResources.buttonNameClose))
                )
            }
            dismissSafely()
        }
        binding.container.setOnSingleClickListener {
            onBannerClick()
        }
    }

    private fun setUpPager() {
        adapter = object : ViewBindingPagerAdapter<InventoryItem>() {
            override fun getLayoutId(position: Int) = LayoutResources.item_main_event_popup

            override fun bindItem(
                binding: ViewDataBinding,
                item: InventoryItem
            ) {
                // Data binding variable ids of the banner item layout
                binding.setVariable(49, item)
                binding.setVariable(31, itemListener)
            }
        }.also { it.setItems(items) }

        with(binding.pager) {
            adapter = this@InventoryDialogFragment.adapter

            overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    val banners = items
                    if (!banners.isNullOrEmpty() && position in banners.indices) {
                        showItem(banners[position])
                    }
                }
            })

            // Side padding with clipToPadding turned off leaves the neighbouring banners visible
            // at the edges, with a 10 dp gap between pages.
            updatePagerPadding()
            clipToPadding = false
            pageMargin = 10.dpToPxInt()
        }

        // The first banner is reported here, so it counts as shown without any swipe.
        val banners = items
        if (!banners.isNullOrEmpty() && 0 < banners.size) {
            showItem(banners[0])
        }
    }

    // Centers the banner page by padding the pager on both sides
    private fun updatePagerPadding() {
        val context = appContext
        // For example, take a 1080 px window, a larger max content width and 30 dp equal to 90 px.
        // An 800 px page width gives max((1080 - 800) / 2, 90) = 140. A 1000 px page width gives
        // max(40, 90) = 90.
        val maxWidth = Math.min(
            requireActivity().windowWidth(),
            context.getDimensionPixelSize2(DimenRes.maxContentWidth)
        )
        val dialogPadding = context.getDimensionPixelSize2(DimenRes.bannerPageWidth)
        val paddingHorizontal = Math.max(
            (maxWidth - dialogPadding) / 2,
            30.dpToPxInt()
        )

        with(binding.pager) {
            // setPadding is skipped when both sides already hold the computed value.
            if (paddingHorizontal != paddingStart || paddingHorizontal != paddingEnd) {
                setPadding(
                    paddingHorizontal,
                    0,
                    paddingHorizontal,
                    0
                )
            }
        }
    }

    private fun showItem(item: InventoryItem) {
        inventoryLogic.setPopupBannerId(item.longId)
        tracker.send(StringResources.eventBannerView, buildTrackingParams(item))
    }

    /**
     * Position comes from indexOf, so a banner missing from items reports 0, and duplicate banners
     * all report the first match.
     */
    private fun buildTrackingParams(item: InventoryItem): FaParam {
        return FaParam(
            "banner_id" to item.id,
            "position" to items.indexOf(item) + 1
        )
    }

    private fun onBannerClick() {
        val banners = items
        val position = binding.pager.currentItem
        if (!banners.isNullOrEmpty() && position in banners.indices) {
            val banner = banners[position]

            tracker.send(
                StringResources.eventPopupButtonClick,
                buildTrackingParams(banner).putAllNonNull("button_name" to appContext.getString(StringResources.buttonNameContent))
            )
        }
        dismissSafely()
    }

    override fun onBindComplete() {
        setUpButtons()
        setUpPager()
    }

    /**
     * Reads the list that newInstance stored under the same "event" key.
     */
    override fun restoreState(bundle: Bundle?) {
        items = ExtrasReader.getRequiredSerializable<ArrayList<InventoryItem>>(bundle, "event")
    }

    /**
     * The cancel is logged without a banner id or position, after the base class has handled it.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        tracker.send(StringResources.eventDialogCancel)
    }

    /**
     * Recomputes the side padding, because the window width used by updatePagerPadding can change
     * after a rotation or resize.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePagerPadding()
    }

    override fun createBinding(parent: ViewGroup?): BannerPagerBinding = BannerPagerBinding.inflate(layoutInflater, parent, false)

    companion object {
        // Copies the list into an ArrayList so the Bundle can hold it as a Serializable.
        fun newInstance(items: List<InventoryItem>): InventoryDialogFragment {
            return InventoryDialogFragment().apply {
                arguments = bundleOf(
                    "event" to ArrayList(items)
                )
            }
        }
    }
}
