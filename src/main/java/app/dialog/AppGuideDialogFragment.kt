package app.dialog

import android.content.DialogInterface
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.binding2.PagerLayoutBinding
import app.di2.ColorResources
import app.di2.DrawableResources
import app.di2.LayoutResources
import com.telretec.triple.R.string as StringResources
import app.extension.dpToPxInt
import app.logic.AnalyticsTracker
import app.logic.GrowthLogic
import app.onboarding.OnboardingStep
import app.onboarding.OnboardingStepTracker
import app.view.setOnSingleClickListener
import androidx.core.content.ContextCompat as DrawableUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Five-page onboarding guide. The start button ends it as completed, and cancelling ends it as not
 * completed, each with the page reached.
 */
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
     * One-based page number for tracking: currentItem 0 gives 1, and the last of five pages gives
     * 5.
     */
    private val pageNumber: Int
        get() = binding.viewPager.currentItem + 1

    private fun applyDefaultPageStyle() {
        with(binding.startButton) {
            setBackgroundResource(DrawableResources.buttonBackgroundNormal)
            setTextColor(DrawableUtils.getColor(context, ColorResources.buttonTextNormal))
        }
    }

    private fun applyLastPageStyle() {
        with(binding.startButton) {
            setBackgroundResource(DrawableResources.buttonBackgroundHighlight)
            setTextColor(DrawableUtils.getColor(context, ColorResources.buttonTextHighlight))
        }
    }

    private fun trackEvent(
        res: Int,
        vararg position: Any
    ) {
        // Positions are joined with "->". For example, (1, 2) gives "1->2" and a single value 3
        // gives "3".
        val text = position.joinToString(separator = "->")
        tracker.send(res, FaParam("position" to text))
    }

    private fun createGuideItems(): List<AppGuide> {
        return listOf(
            AppGuide(
                LayoutResources.appGuidePage,
                StringResources.appGuideTitle1,
                StringResources.appGuideDescription1,
                DrawableResources.appGuideImage1,
                null
            ),
            AppGuide(
                LayoutResources.appGuidePage,
                StringResources.appGuideTitle2,
                StringResources.appGuideDescription2,
                DrawableResources.appGuideImage2,
                null
            ),
            AppGuide(
                LayoutResources.appGuidePage,
                StringResources.appGuideTitle3,
                StringResources.appGuideDescription3,
                DrawableResources.appGuideImage3,
                null
            ),
            AppGuide(
                LayoutResources.appGuidePage,
                StringResources.appGuideTitle4,
                StringResources.appGuideDescription4,
                DrawableResources.appGuideImage4,
                null
            ),
            AppGuide(
                LayoutResources.appGuidePage,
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
            viewPager.adapter = adapter
            viewPager.setPageTransformer(true, PageSlideTransformer())

            indicator.indicatorResource = DrawableResources.pageIndicator
            indicator.indicatorMargin = DEFAULT_MARGIN.dpToPxInt()
            indicator.setupWithViewPager(viewPager, adapter)

            // The limit equals the page count (5), so every guide page stays built while swiping
            // instead of being recreated.
            viewPager.offscreenPageLimit = pageItem.size
        }

        adapter.setItems(pageItem)

        binding.viewPager.addOnPageChangeListener(PageChangeListener(adapter, this))

        binding.startButton.setOnSingleClickListener {
            trackEvent(StringResources.eventAppGuideStart, pageNumber)
            // The local copy shadows the property, so the completion step gets one reading of the
            // current page.
            val pageNumber = pageNumber
            signUpFlow.trackStep(
                OnboardingStep.COMPLETE_APP_GUIDE,
                FaParam("complete" to true, "position" to pageNumber)
            )
            signUpFlow.trackStep(
                OnboardingStep.REACH_AUTHENTICATION_PAGE,
                FaParam("app_guide" to true)
            )
            // Dismiss only after both onboarding steps are tracked.
            dismissSafely()
        }

        // This is tracked every time the binding completes, not just on first show.
        signUpFlow.trackStep(OnboardingStep.START_APP_GUIDE)

        // Tied to the view lifecycle, so the update is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { growthLogic.updateFeedbackState() }
    }

    /**
     * Cancelling records the guide as not completed (complete=false) with the current page.
     */
    override fun onCancel(dialog: DialogInterface) {
        trackEvent(StringResources.eventAppGuideCancel, pageNumber)
        signUpFlow.trackStep(
            OnboardingStep.COMPLETE_APP_GUIDE,
            FaParam("complete" to false, "position" to pageNumber)
        )
        // The superclass runs after tracking, so pageNumber is read before the dialog goes away.
        super.onCancel(dialog)
    }

    companion object {
        private const val DEFAULT_MARGIN = 8

        /**
         * Returns null and shows nothing when there is no FragmentManager.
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

    private class PageChangeListener(
        private val itemAdapter: ItemAdapter,
        private val fragment: AppGuideDialogFragment
    ) : ViewPager.SimpleOnPageChangeListener() {

        /**
         * Zero-based index of the previously selected page. It starts at the first page.
         */
        private var lastPosition = 0

        override fun onPageSelected(position: Int) {
            // Only the final page, count - 1 (index 4 of five), gets the highlighted start button.
            if (position == itemAdapter.count - 1) {
                fragment.applyLastPageStyle()
            } else {
                fragment.applyDefaultPageStyle()
            }
            // Logs the previous page and the newly shown page
            fragment.trackEvent(StringResources.eventAppGuideSwipe, lastPosition + 1, fragment.pageNumber)
            // Updated after logging, so the swipe event carries the old page and the new page,
            // both one-based.
            lastPosition = position
        }
    }
}
