/*
 * Shows a dialog that pages through a list of inventory items passed in its arguments, with a
 * position counter and analytics for views, clicks and closes. newInstance stores the list under
 * the "event" key, and readArguments restores it. onBindComplete then binds the shared text-size
 * and multi-item observables, wires the three closing clicks and builds the pager. Each page is
 * bound to the same size observables and item listener, so a configuration change only has to
 * reset the sizes and rebind. Every item event carries the item's id and its one-based position
 * from buildBannerParams.
 */
package app.dialog

import android.content.res.Configuration
import android.content.Context
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.R
import app.adapter.BaseBindingAdapter
import analytics3.FaParam
import app.dialog.DialogCallback
import app.view.setOnSingleClickListener
import app.binding2.PagerCardBinding
import app.extension.getDimensionPixelSize2
import app.extras.ExtrasReader
import app.logic.AnalyticsTracker
import app.logic.InventoryLogic
import app.analytics3.CodeProvider
import analytics2.AnalyticsEventSender
import com.telretec.triple.api.model.response.InventoryItem
import java.time.LocalDate

class InventoryBannerFragment : BaseDialogFragment<PagerCardBinding>(), BaseDialogFragment.DialogCallbacksListener, DialogCallback, CodeProvider {

    /**
     * Set by the injection in onAttach, so it must not be read before the fragment is attached.
     */
    @Inject
    lateinit var inventoryLogic: InventoryLogic

    @Inject
    lateinit var analytics: AnalyticsTracker

    private lateinit var adapter: BaseBindingAdapter<InventoryItem>

    /**
     * Lazy so that the context and the parsed arguments exist before first use. These are bound in
     * onBindComplete, after readArguments.
     */
    private val observableTitleSize by lazy { createTitleSize() }
    private val observableSubtitleSize by lazy { createSubtitleSize() }
    private val observableMultipleItems by lazy { createMultipleItems() }
    private val tracker by lazy { createTracker() }

    /**
     * Replaced once by readArguments. The pager, counter and click handlers all index into this
     * list, so it must be set before onBindComplete.
     */
    var items: List<InventoryItem> = ArrayList()
        private set

    /**
     * Given to every page. A tap opens the item's target, logs a click with the item's params and
     * then closes the dialog.
     */
    private val listener = object : InventoryItemListener {
        override fun onItemSelected(item: InventoryItem) {
            openTarget(item)
            tracker.send(R.string.inventory_banner_item_click_event, buildBannerParams(item))
            dismissSafely()
        }
    }

    companion object {
        /**
         * The list is copied into an ArrayList so it can be stored as a Serializable under the
         * "event" key that readArguments reads.
         */
        fun newInstance(items: List<InventoryItem>): InventoryBannerFragment {
            val fragment = InventoryBannerFragment()
            fragment.arguments = bundleOf("event" to ArrayList(items))
            return fragment
        }
    }

    private fun createTitleSize() = ObservableInt(appContext.getDimensionPixelSize2(R.dimen.inventory_banner_title_size))

    private fun createSubtitleSize() = ObservableInt(appContext.getDimensionPixelSize2(R.dimen.inventory_banner_subtitle_size))

    /**
     * True only with two or more items; for example, one item gives false. It is evaluated once,
     * so later changes to items are not reflected.
     */
    private fun createMultipleItems() = ObservableBoolean(items.size > 1)

    /**
     * Every event sent through this tracker is tagged with this screen's code.
     */
    private fun createTracker() = AnalyticsEventSender(analytics, code)

    /**
     * Injection runs right after attach so that inventoryLogic and analytics are set before any
     * binding or click uses them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as InventoryBannerComponent).inject(this)
    }

    override fun readArguments(bundle: Bundle?) {
        // Reads back the list that newInstance wrote under the "event" key.
        items = ExtrasReader.getRequiredSerializable<ArrayList<InventoryItem>>(bundle, "event")
    }

    override fun createBinding(parent: ViewGroup?): PagerCardBinding {
        return PagerCardBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindComplete() {
        // Data binding variable ids
        binding.setVariable(78, observableMultipleItems)
        binding.setVariable(52, observableTitleSize)
        binding.setVariable(51, observableSubtitleSize)

        // Both the click handlers and the pager rely on items having already been read.
        bindClicks()
        setupPager()
    }

    /**
     * Stores tomorrow's date in inventoryLogic. The hide-for-today click calls this before
     * dismissing.
     */
    private fun selectTomorrow() {
        inventoryLogic.setPopupDate(LocalDate.now().plusDays(1))
    }

    /**
     * Called from onPageSelected. It records the shown item's longId and logs a view event for it.
     */
    private fun selectItem(item: InventoryItem) {
        inventoryLogic.setPopupBannerId(item.longId)
        tracker.send(R.string.inventory_banner_item_view_event, buildBannerParams(item))
    }

    private fun openTarget(item: InventoryItem) {
        navigator.resolve(item.target)
    }

    private fun refreshTextSizes() {
        val context = this.appContext

        observableTitleSize.set(context.getDimensionPixelSize2(R.dimen.inventory_banner_title_size))
        observableSubtitleSize.set(context.getDimensionPixelSize2(R.dimen.inventory_banner_subtitle_size))
    }

    /**
     * Shows a one-based counter; for example, position 0 of 3 items gives "1 / 3".
     */
    private fun updateCounter(position: Int, items: List<InventoryItem>) {
        binding.tabText.text = "${position + 1} / ${items.size}"
    }

    private fun bindClicks() {
        binding.text.setOnSingleClickListener {
            val currentItem = binding.pager.currentItem
            // The bounds check skips the event when the list is empty or the pager position is out
            // of range, but the dialog still closes.
            if (items.isNotEmpty() && currentItem >= 0 && currentItem < items.size) {
                val item = items[currentItem]

                // This is the same close event as the container tap, plus a button name parameter.
                tracker.send(R.string.inventory_banner_close_event, buildBannerParams(item).putAllNonNull(
                    "button_name" to appContext.getString(R.string.inventory_banner_close_button_name)
                ))
            }

            dismissSafely()
        }

        binding.title.setOnSingleClickListener {
            tracker.send(R.string.inventory_banner_hide_today_event)

            selectTomorrow()
            dismissSafely()
        }

        // Closes with the same close event as the text tap, but without a button name.
        binding.container.setOnSingleClickListener {
            val currentItem = binding.pager.currentItem
            if (items.isNotEmpty() && currentItem >= 0 && currentItem < items.size) {
                val item = items[currentItem]
                tracker.send(R.string.inventory_banner_close_event, buildBannerParams(item))
            }

            dismissSafely()
        }
    }

    private fun setupPager() {
        adapter = object : BaseBindingAdapter<InventoryItem>() {
            override fun getLayoutRes(viewType: Int): Int {
                return R.layout.item_event_popup_image_center_style
            }

            override fun bindItem(binding: ViewDataBinding, viewType: Int, item: InventoryItem) {
                binding.setVariable(52, observableTitleSize)
                binding.setVariable(51, observableSubtitleSize)
                binding.setVariable(49, item)
                binding.setVariable(31, listener)
            }
        }
        adapter.addAll(items)

        binding.pager.adapter = adapter
        // The counter is set for page 0 here, so it is filled before any page change is reported.
        updateCounter(0, items)

        // Keeps one page on each side of the current one laid out. getChildAt(0) is taken as
        // ViewPager2's internal RecyclerView; if the cast fails, overscroll stays unchanged.
        binding.pager.offscreenPageLimit = 1
        (binding.pager.getChildAt(0) as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (items.isNotEmpty() && position >= 0 && position < items.size) {
                    selectItem(items[position])
                    updateCounter(position, items)
                }
            }
        })
    }

    /**
     * The position is indexOf plus one. A duplicate item reports the first match's position, and
     * an item not in the list reports 0.
     */
    private fun buildBannerParams(item: InventoryItem) = FaParam(
        "banner_id" to item.id,
        "position" to items.indexOf(item) + 1
    )

    override val code get() = R.string.inventory_banner_screen_code

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        refreshTextSizes()

        // Guards against a configuration change arriving before setupPager has run. Rebinding
        // makes every page pick up the new sizes.
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }
}
