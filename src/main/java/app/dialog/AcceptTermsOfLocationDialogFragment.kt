/*
 * Shows a dialog where the user reviews two location requirements, the stored agreement to the
 * location terms and the app's location permission, and can change the first or jump to system
 * settings for the second. onViewReady paints both sections from LocationLogic and UserLogic and
 * logs a view event carrying the referrer category. Each click handler does its work and then
 * sends an event through eventLogger, tagged with this screen. The agreement is saved in a
 * coroutine on lifecycleScope, and the checkbox is redrawn from stored state both when the save
 * succeeds and when it fails, so the screen never keeps an unsaved tick.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.R
import analytics2.AnalyticsEventSender as ScreenEventLogger
import analytics3.FaParam as EventParams
import app.dialog.DialogCallback as ArgumentsRestorer
import app.databinding.DialogAcceptTermsOfLocationBinding
import app.extension.showToast
import app.logic.AnalyticsTracker
import app.logic.LocationLogic
import app.logic.TooltipLogic
import app.logic.UserLogic
import permission2.PermissionChecker
import app.referrer.ReferrerCategoryProvider
import app.referrer.ReferrerCategoryResProvider
import app.util.PermissionHelper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.binding.setClickListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * 위치정보 약관 DialogFragment.
 */
class AcceptTermsOfLocationDialogFragment : BaseBindingDialogFragment<DialogAcceptTermsOfLocationBinding>(), ArgumentsRestorer {

    @Inject
    lateinit var permissionChecker: PermissionChecker

    @Inject
    lateinit var locationLogic: LocationLogic

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var tooltipLogic: TooltipLogic

    /**
     * Built on first use, so analytics must already be injected by then; every event from this
     * dialog goes out under the terms-of-location screen name.
     */
    val eventLogger by lazy { ScreenEventLogger(analytics, R.string.screen_accept_terms_of_location) }

    /**
     * Resolved once, in this order: a category string from a ReferrerCategoryProvider activity,
     * then a string resource from a ReferrerCategoryResProvider activity, then the default
     * resource. A provider that returns null falls through to the next step. It needs an attached
     * activity and resources, and in this class it is read only from onViewReady.
     */
    private val referrerCategory by lazy {
        (activity as? ReferrerCategoryProvider)?.getReferrerCategory()
            ?: (activity as? ReferrerCategoryResProvider)?.getReferrerCategoryResId()
                ?.let { getString(it) } ?: getString(R.string.default_referrer_category)
    }

    companion object {
        /**
         * Argument key written by show and read back in restoreArguments.
         */
        private const val KEY_AT_INDUCE_LOCATION_PERMISSION = "at_induce_location_permission"

        /**
         * Creates the dialog with no arguments, so restoreArguments finds no flag and leaves the
         * tooltip state alone.
         */
        fun newInstance(): AcceptTermsOfLocationDialogFragment {
            return AcceptTermsOfLocationDialogFragment()
        }

        /**
         * Puts the flag in the arguments bundle and shows the dialog under a tag that is the same
         * for every call.
         */
        fun show(fm: FragmentManager, atInduceLocationPermission: Boolean) {
            AcceptTermsOfLocationDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_AT_INDUCE_LOCATION_PERMISSION, atInduceLocationPermission)
                }
            }.showDialogOnce(fm, "AcceptTermsOfLocationDialogFragment")
        }
    }

    override fun onAttach(context: Context) {
        // The lateinit fields are filled here; reading one of them before this runs throws
        // UninitializedPropertyAccessException.
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as AcceptTermsOfLocationComponent).inject(this)
    }

    override fun setUpViewListeners() {
        binding.permissionSetting.setClickListener { onPermissionSettingClicked(it) }

        binding.termsDetail.setClickListener { onTermsDetailClicked(it) }

        binding.accept.setClickListener { onAcceptClicked(it) }

        binding.close.setClickListener { onCloseClicked(it) }
    }

    override fun onViewReady() {
        updateTermsCheckbox()
        updateLocationText()

        // track_location is sent as the string on or off, while terms_selected is the stored
        // agreement boolean rather than the checkbox state.
        eventLogger.send(
            R.string.event_location_terms_view,
            EventParams(
                "terms_selected" to userLogic.isLocationAgreed(),
                "track_location" to if (locationLogic.hasLocationPermission()) "on" else "off",
                "referrer_category" to referrerCategory
            )
        )
    }

    override fun onResume() {
        super.onResume()

        // Permission can change outside the app, for example in the settings screen that
        // onPermissionSettingClicked opens, so the permission section is redrawn each time the
        // dialog resumes; the terms section is not.
        updateLocationText()
    }

    override fun restoreArguments(args: Bundle?) {
        // A null bundle or a missing key counts as false, so only an explicit true resets the
        // pending tooltip.
        if (args?.getBoolean(KEY_AT_INDUCE_LOCATION_PERMISSION, false) == true) {
            tooltipLogic.resetPending()
        }
    }

    private fun onAcceptClicked(view: View) {
        // Read before launching so the value that is saved and the terms_selected that is logged
        // are the same, even if the box changes while the request runs.
        val checked = binding.accept.isChecked
        // On failure the handler reports the error and then redraws the checkbox from the stored
        // value, undoing the user's tap on screen.
        addJob(lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
            errorHandler(e)
            // Restore the checkbox to the stored agreement state
            updateTermsCheckbox()
        }) {
            val apiMessage = userLogic.setLocationAgreement(checked)
            // A toast appears only when the response carries a message.
            apiMessage.message?.let { showToast(it) }

            // Redraws from stored state, which also refreshes the terms badge and title colour.
            updateTermsCheckbox()
        })

        // Sent right after the launch, before the save finishes, so this event goes out even when
        // the save later fails.
        eventLogger.send(
            R.string.event_location_terms_accept,
            EventParams(
                "terms_selected" to checked
            )
        )
    }

    private fun onCloseClicked(view: View) {
        dismiss()

        // Reports the checkbox as it is on screen, which can still differ from the stored
        // agreement while a save is running.
        eventLogger.send(
            R.string.event_close,
            EventParams(
                "terms_selected" to binding.accept.isChecked,
                "track_location" to if (locationLogic.hasLocationPermission()) "on" else "off"
            )
        )
    }

    private fun onTermsDetailClicked(view: View) {
        navigator.openLocationTerms()

        eventLogger.send(R.string.event_location_terms_detail)
    }

    private fun onPermissionSettingClicked(view: View) {
        // With no activity attached nothing opens, but the event below is still sent.
        activity?.let {
            PermissionHelper.openAppSettings(it)
        }

        eventLogger.send(R.string.event_location_permission_setting)
    }

    /**
     * The badge and title colour follow isTermsOfLocationAccepted. The checkbox follows
     * isLocationAgreed, a separate value.
     */
    private fun updateTermsCheckbox() {
        // requireContext throws when the fragment is detached, so this runs only while attached;
        // the colours are resolved through it.
        val context = requireContext()

        if (locationLogic.isTermsOfLocationAccepted()) {
            binding.termsBadge.visibility = View.GONE
            binding.termsTitle.setTextColor(ContextCompat.getColor(context, R.color.location_status_done))
        } else {
            binding.termsBadge.visibility = View.VISIBLE
            binding.termsTitle.setTextColor(ContextCompat.getColor(context, R.color.location_status_required))
        }

        binding.accept.isChecked = userLogic.isLocationAgreed()
    }

    private fun updateLocationText() {
        val context = requireContext()

        // Badge, title colour and status text all follow hasLocationPermission.
        if (locationLogic.hasLocationPermission()) {
            binding.locationBadge.visibility = View.GONE
            binding.locationTitle.setTextColor(ContextCompat.getColor(context, R.color.location_status_done))

            binding.locationStatus.setText(getString(R.string.location_permission_on))
        } else {
            binding.locationBadge.visibility = View.VISIBLE
            binding.locationTitle.setTextColor(ContextCompat.getColor(context, R.color.location_status_required))

            binding.locationStatus.setText(getString(R.string.location_permission_off))
        }
    }

    override fun createBinding(container: ViewGroup?): DialogAcceptTermsOfLocationBinding {
        // The container is ignored; the layout is inflated without a parent.
        return DialogAcceptTermsOfLocationBinding.inflate(layoutInflater)
    }
}
