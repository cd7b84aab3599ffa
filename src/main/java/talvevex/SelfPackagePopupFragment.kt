/*
 * Shows a dialog that slides in from the bottom edge, plays a looping Lottie animation loaded from
 * the view model's icon URL, and reports analytics for views and clicks. Arguments set by
 * newInstance are read back in onBindComplete, which also registers the fragment as the binding's
 * listener and starts observing the UI model. Both button paths dismiss the dialog and then record
 * a click through the presenter, which wraps the tracker, which wraps the injected analytics.
 */
package talvevex

import com.telretec.triple.R
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.binding2.LottieButtonBinding
import app.di2.LayoutIds
import app.di2.ResourceIds2
import app.dialog.SlideDialogFragment
import app.logic.AnalyticsTracker
import app.ui.selfpackage.SelfPackageBenefitUiModel
import app.ui.selfpackage.SelfPackageBenefitViewModel
import analytics2.AnalyticsEventSender
import com.airbnb.lottie.LottieDrawable
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.selfpackage.SelfPackage
import com.telretec.triple.api.model.response.selfpackage.SelfPackagePopup
import javax.inject.Inject
import timber.log.Timber

class SelfPackagePopupFragment : SlideDialogFragment<LottieButtonBinding>(), LinkActionListener {
    companion object {
        private const val ARG_KEY_POPUP = "popup"

        private const val ARG_KEY_SELF_PACKAGE = "self_package"

        private fun createTracker(fragment: SelfPackagePopupFragment): AnalyticsEventSender {
            return AnalyticsEventSender(fragment.analytics, R.string.selfPackagePopup)
        }

        private fun createPresenter(fragment: SelfPackagePopupFragment): SelfPackageTracker {
            return SelfPackageTracker(fragment.tracker)
        }

        /**
         * The trip and self-package entries may be null; onBindComplete reads them back under the
         * same keys, so changing a key means changing both places.
         */
        fun newInstance(popup: SelfPackagePopup, selfPackage: SelfPackage?, trip: Trip?): SelfPackagePopupFragment {
            return SelfPackagePopupFragment().apply {
                this.arguments = bundleOf(
                    "trip" to trip,
                    ARG_KEY_POPUP to popup,
                    ARG_KEY_SELF_PACKAGE to selfPackage,
                )
            }
        }
    }

    @Inject
    lateinit var analytics: AnalyticsTracker

    private val viewModel: SelfPackageBenefitViewModel by viewModels()

    /**
     * Deferred with lazy because analytics is a lateinit injected field: building the tracker or
     * presenter before injection would throw UninitializedPropertyAccessException.
     */
    private val tracker by lazy { createTracker(this) }

    private val presenter by lazy { createPresenter(this) }

    /**
     * The self-package and trip are tracked even when null, because let on a nullable value still
     * runs its block.
     */
    override fun onBindComplete() {
        super.onBindComplete()

        // Data binding variable: listener
        binding.setVariable(31, this@SelfPackagePopupFragment)

        // Bound to the view lifecycle, so each emission while the view exists rebinds the item and
        // restarts the animation from its URL.
        viewModel.popupUiModel.observe(viewLifecycleOwner, Observer { uiModel ->
            bindAnimation(uiModel)
        })

        (arguments?.getSerializable(ARG_KEY_SELF_PACKAGE) as SelfPackage?)
            .let { selfPackage ->
                presenter.trackSelfPackageView(selfPackage, arguments?.getSerializable("trip") as Trip?)
            }
    }

    override fun createBinding(parent: ViewGroup?): LottieButtonBinding = LottieButtonBinding.inflate(layoutInflater)

    fun getLayoutId(): Int = R.string.selfPackagePopup

    override fun getEdge(): SlideDialogFragment.Edge = SlideDialogFragment.Edge.BOTTOM

    private fun bindAnimation(uiModel: SelfPackageBenefitUiModel) {
        // Data binding variable: item
        binding.setVariable(94, uiModel)
        binding.animationView.apply {
            repeatCount = LottieDrawable.INFINITE
            // A failed load is only logged as a warning, leaving the dialog open without the
            // animation.
            setFailureListener { logError(it) }
            setAnimationFromUrl(uiModel.icon)
            playAnimation()
        }
    }

    private fun logError(e: Throwable) {
        Timber.w(e)
    }

    override fun onPrimaryAction() {
        dismissSafely()
        presenter.trackSelfPackageHideClick()
    }

    override fun onLinkClicked(link: String) {
        // Navigation runs before dismissal, and the show-click event is recorded last.
        navigator.resolve(link)

        dismissSafely()
        presenter.trackSelfPackageShowClick()
    }
}
