/*
 * Shows a bottom sheet for a dormant account with its name, email and dormancy date, and offers
 * reactivation or sign-in. newInstance packs the token and account into arguments, and
 * restoreArguments reads them back into the lateinit fields before onBindComplete uses them.
 * Reactivation works only after setOnCompletedListener has set releaseListener. Its onRelease then
 * runs the reactivation call in a coroutine, dismisses the sheet, runs the caller's callback and
 * logs an event. Sign-in only dismisses and logs.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import analytics2.AnalyticsEventSender
import app.binding2.ProductInfoBinding2
import app.dialog.DialogCallback
import app.extension.SystemBarsMode
import app.extension2.typicalLaunch
import app.extras.ExtrasReader
import app.logic.AnalyticsTracker
import app.logic.UserLogic
import app.resources.R
import app.util.DateUtils2
import app.util.SpannableHelper
import app.view.setOnSingleClickListener
import auth.DormantAccount
import auth.Token
import javax.inject.Inject

class DormantAccountDialog : HiltBaseFragmentEpsilon<ProductInfoBinding2>(), DialogCallback, BaseDialogFragment.DialogCallbacksListener {

    companion object {

        /**
         * The keys "authentication" and "dormant" must match the ones restoreArguments reads.
         */
        fun newInstance(
            authentication: Token,
            dormantAccount: DormantAccount
        ): DormantAccountDialog {
            return DormantAccountDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("authentication", authentication)
                    putSerializable("dormant", dormantAccount)
                }
            }
        }
    }

    /**
     * Reading this before restoreArguments has run throws UninitializedPropertyAccessException.
     */
    private lateinit var authentication: Token

    private lateinit var dormantAccount: DormantAccount

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Lazy, so the injected analytics field is only read on first use, after injection.
     */
    private val analyticsLogger by lazy { AnalyticsEventSender(analytics, R.string.dormant_account_analytics_category) }

    @Inject
    lateinit var userLogic: UserLogic

    /**
     * Stays null until setOnCompletedListener is called, and while it is null the reactivate
     * button does nothing.
     */
    private var releaseListener: ReleaseCallback? = null

    override val navigationBarMode: SystemBarsMode = SystemBarsMode.NONE

    override fun createBinding(container: ViewGroup?): ProductInfoBinding2 {
        return ProductInfoBinding2.inflate(layoutInflater)
    }

    /**
     * Each call replaces the earlier listener. Inside the block, dismissal, the callback and the
     * analytics event all run after reactiveDormantAccount returns. Failures go to errorHandler
     * instead.
     */
    fun setOnCompletedListener(releaseCallback: () -> Unit) {
        releaseListener = object : ReleaseCallback {

            override fun onRelease() {

                (
                    viewLifecycleOwner.lifecycleScope.typicalLaunch(
                        block = {

                            userLogic.reactiveDormantAccount(
                                authentication = authentication,
                                reactivationToken = dormantAccount.reactivationToken
                            )

                            dismissSafely()

                            releaseCallback.invoke()
                            analyticsLogger.send(R.string.dormant_account_event_reactivate)
                        },
                        error = { errorHandler(it) }
                    )).observeErrorsModal()
            }
        }
    }

    override fun onBindComplete() {
        binding.run {

            suffixPriceView.setContentText(
                getString(R.string.dormant_account_name_format, dormantAccount.name))

            // An empty email hides the subtitle rather than leaving a blank line.
            if (dormantAccount.email.isNotEmpty()) {
                subtitleView.text = dormantAccount.email
            } else {
                subtitleView.isVisible = false
            }

            // orEmpty turns a null result from the formatter into an empty string.
            val dormantDate = DateUtils2.format(
                dormantAccount.dormantFrom,
                format = "yyyy-MM-dd"
            ).orEmpty()

            // Color the date inside the message, then style the same range
            val message = getString(R.string.dormant_account_date_format, dormantDate)
            val colored = SpannableHelper.foreColor(
                requireContext(),
                message,
                dormantDate,
                R.color.dormant_account_date_highlight
            )
            // The range runs from the first occurrence of the date to that index plus its length.
            // For example, a 10-character date at index 12 styles 12 until 22.
            val spannable = SpannableHelper.styleRange(
                colored,
                colored.indexOf(dormantDate),
                colored.indexOf(dormantDate) + dormantDate.length
            )

            titleView.text = spannable

            // This button reactivates the account, routed through onReactivateClick to
            // releaseListener.
            actionButton.setOnSingleClickListener {
                onReactivateClick(it)
            }

            // priceView acts as the sign-in action here.
            priceView.setOnSingleClickListener {
                onSignInClick(it)
            }
        }

        // Sends the view event each time binding completes.
        analyticsLogger.send(R.string.dormant_account_event_view)

    }

    override fun restoreArguments(args: Bundle?) {

        authentication =
            ExtrasReader.getRequiredSerializable(args, "authentication")

        dormantAccount =
            ExtrasReader.getRequiredSerializable(args, "dormant")
    }

    /**
     * The sheet slides from the bottom edge with no margin and does not wrap its content.
     */
    override fun getEdge(): SlideDialogFragment.Edge = SlideDialogFragment.Edge.BOTTOM

    override fun getContentMargin(): Int = 0

    override fun isWrapContent(): Boolean = false

    private fun onReactivateClick(view: View) {
        releaseListener?.onRelease()
    }

    /**
     * Closes the sheet without reactivating the account.
     */
    private fun onSignInClick(view: View) {
        dismissSafely()
        analyticsLogger.send(R.string.dormant_account_event_sign_in)
    }
}
