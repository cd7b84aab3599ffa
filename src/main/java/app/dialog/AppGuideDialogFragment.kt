/*
 * Runs a five-page app guide inside a dialog and reports how the user moves through it and how
 * they leave it. onBindComplete builds the pages and wires up the pager, the indicator and the
 * button, then records the guide's start. PageChangeListener restyles the button on the last page
 * and logs each swipe. The button and the cancel path each record a completion step with the
 * current page. Every page position sent to analytics is 1-based and read from pageNumber when the
 * event happens.
 */
package app.dialog

import android.content.DialogInterface
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import android.view.View
import androidx.databinding.ViewDataBinding
import app.pager.ViewBindingPagerAdapter
import com.telretec.triple.BR
import kotlin.math.abs
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.binding2.PagerLayoutBinding
import app.di2.ColorResources
import app.di2.DrawableResources
import com.telretec.triple.R.layout as LayoutResources
import com.telretec.triple.R.string as StringResources
import app.extension.dpToPxInt
import app.logic.AnalyticsTracker
import app.logic.GrowthLogic
import app.onboarding.OnboardingStep
import app.onboarding.OnboardingStepTracker
import app.view.setOnSingleClickListener
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AppGuideDialogFragment :
    HiltBaseFragmentBeta<PagerLayoutBinding>(),
    BaseDialogFragment.DialogCallbacksListener {

    @Inject
    lateinit var growthLogic: GrowthLogic

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var signUpFlow: OnboardingStepTracker

    val tracker by lazy { AnalyticsEventSender(analytics, StringResources.screenAppGuide) }

    /**
     * This is the 1-based number of the page on screen, read fresh from the pager on each access,
     * so the first page gives 1.
     */
    private val pageNumber: Int
        get() = binding.pager.currentItem + 1

    /**
     * This is the button look for every page except the last. PageChangeListener switches between
     * this and applyLastPageStyle, so swiping back from the last page restores it.
     */
    private fun applyDefaultPageStyle() {
        with(binding.button) {
            setBackgroundResource(DrawableResources.buttonBackgroundNormal)
            setTextColor(ContextCompat.getColor(context, ColorResources.buttonTextNormal))
        }
    }

    private fun applyLastPageStyle() {
        with(binding.button) {
            setBackgroundResource(DrawableResources.buttonBackgroundHighlight)
            setTextColor(ContextCompat.getColor(context, ColorResources.buttonTextHighlight))
        }
    }

    /**
     * Sends res with one position parameter made by joining the values with "->". A single value
     * of 3 gives "3", and the swipe call passing 2 and 3 gives "2->3".
     */
    private fun trackEvent(
        res: Int,
        vararg position: Any
    ) {
        val text = position.joinToString(separator = "->")
        tracker.send(res, FaParam("position" to text))
    }

    /**
     * There are five pages sharing one layout, each with its own title, description and image. The
     * list order is the page order, so the last entry is the page whose selection highlights the
     * button.
     */
    private fun createGuideItems(): List<AppGuide> {
        return listOf(
            AppGuide(
                LayoutResources.item_onboarding_pages,
                StringResources.appGuideTitle1,
                StringResources.appGuideDescription1,
                DrawableResources.appGuideImage1,
                null
            ),
            AppGuide(
                LayoutResources.item_onboarding_pages,
                StringResources.appGuideTitle2,
                StringResources.appGuideDescription2,
                DrawableResources.appGuideImage2,
                null
            ),
            AppGuide(
                LayoutResources.item_onboarding_pages,
                StringResources.appGuideTitle3,
                StringResources.appGuideDescription3,
                DrawableResources.appGuideImage3,
                null
            ),
            AppGuide(
                LayoutResources.item_onboarding_pages,
                StringResources.appGuideTitle4,
                StringResources.appGuideDescription4,
                DrawableResources.appGuideImage4,
                null
            ),
            AppGuide(
                LayoutResources.item_onboarding_pages,
                StringResources.appGuideTitle5,
                StringResources.appGuideDescription5,
                DrawableResources.appGuideImage5,
                null
            )
        )
    }

    override fun createBinding(parent: ViewGroup?): PagerLayoutBinding = PagerLayoutBinding.inflate(layoutInflater)

    override fun onBindComplete() {
        val pageItem = createGuideItems()
        val adapter = ItemAdapter()
        with(binding) {
            pager.adapter = adapter
            pager.setPageTransformer(true, PageSlideTransformer())

            indicator.setIndicatorResource(DrawableResources.pageIndicator)
            indicator.setIndicatorMargin(DEFAULT_MARGIN.dpToPxInt())
            indicator.setupWithViewPager(pager, adapter)

            // A limit equal to the page count keeps every other guide page alive, so pages are not
            // destroyed and rebuilt while swiping.
            pager.offscreenPageLimit = pageItem.size
        }

        adapter.setItems(pageItem)

        binding.pager.addOnPageChangeListener(PageChangeListener(adapter, this))

        // Finishing from the button counts as a completed guide. It logs the start event, marks
        // COMPLETE_APP_GUIDE with complete true and the page reached, marks the step to the
        // authentication page, and then dismisses.
        binding.button.setOnSingleClickListener {
            trackEvent(StringResources.eventAppGuideStart, pageNumber)
            val pageNumber = pageNumber
            signUpFlow.trackStep(
                OnboardingStep.COMPLETE_APP_GUIDE,
                FaParam("complete" to true, "position" to pageNumber)
            )
            signUpFlow.trackStep(
                OnboardingStep.REACH_AUTHENTICATION_PAGE,
                FaParam("app_guide" to true)
            )
            dismissSafely()
        }

        signUpFlow.trackStep(OnboardingStep.START_APP_GUIDE)

        // Runs in the view's lifecycle scope, so the update is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch { growthLogic.updateFeedbackState() }
    }

    /**
     * This is the cancel counterpart of the button. It records the same COMPLETE_APP_GUIDE step
     * with complete false and the page the user left on, before the base class handles the cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        trackEvent(StringResources.eventAppGuideCancel, pageNumber)
        signUpFlow.trackStep(
            OnboardingStep.COMPLETE_APP_GUIDE,
            FaParam("complete" to false, "position" to pageNumber)
        )
        super.onCancel(dialog)
    }

    companion object {
        private const val DEFAULT_MARGIN = 8

        /**
         * Shows a new guide through showDialogOnce under a fixed tag and returns it. Without a
         * FragmentManager, nothing is created and null is returned.
         */
        fun newInstance(fm: FragmentManager?): AppGuideDialogFragment? {
            if (fm != null) {
                val dialog = AppGuideDialogFragment()
                dialog.showDialogOnce(fm, "AppGuideDialogFragment")
                return dialog
            }
            return null
        }
    }

    /**
     * lastPosition starts at 0 to match the pager's first page, so the first swipe to index 1 logs
     * "1->2".
     */
    private class PageChangeListener(
        private val itemAdapter: ItemAdapter,
        private val fragment: AppGuideDialogFragment
    ) : ViewPager.SimpleOnPageChangeListener() {

        private var lastPosition = 0

        override fun onPageSelected(position: Int) {
            // With five items, count minus one is 4, so only the fifth page gets the highlighted
            // button.
            if (position == itemAdapter.count - 1) {
                fragment.applyLastPageStyle()
            } else {
                fragment.applyDefaultPageStyle()
            }
            // Logs the previous page and the newly shown page
            fragment.trackEvent(StringResources.eventAppGuideSwipe, lastPosition + 1, fragment.pageNumber)
            lastPosition = position
        }
    }
}

/**
 * The guide pages: each page inflates its AppGuide's layout and binds the guide as the item.
 */
private class ItemAdapter : ViewBindingPagerAdapter<AppGuide>() {

    override fun getLayoutId(position: Int): Int = getItem(position).layout

    override fun bindItem(binding: ViewDataBinding, item: AppGuide) {
        binding.setVariable(BR.item, item)
    }
}

/**
 * Pages keep the pager's slide and fade as they move away from the centre.
 */
private class PageSlideTransformer : ViewPager.PageTransformer {

    /**
     * Fades a page by its distance from the centre. Position 0 gives alpha 1, 0.5 or -0.5 gives
     * 0.5, and anything one page away or more is fully transparent.
     */
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f - abs(position).coerceAtMost(1f)
    }
}
