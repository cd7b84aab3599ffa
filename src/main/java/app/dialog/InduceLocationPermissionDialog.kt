/*
 * Shows a dialog that asks the user to turn on location for one destination, identified by a
 * region id and a zone id passed in the arguments bundle. The companion's show methods build the
 * bundle, applyArguments reads it into destinationId, and onAttach fills the injected fields.
 * onBindComplete picks one of two layouts from the current location status and sends a view event
 * tagged with track_location "on" or "off". The permit button runs the location check in a
 * coroutine and closes the dialog only if that check succeeds.
 */
package app.dialog

import android.os.Bundle
import android.content.Context
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogCallback
import app.binding2.DialogFooterBinding
import app.config.Destination
import app.config.DestinationId
import app.config.destinationId
import com.telretec.triple.api.model.response.ZoneId
import com.telretec.triple.R.string as ResourceIds2
import app.ext.putZoneId
import app.helper.LocationSettingsChecker
import app.logic.AnalyticsTracker
import app.logic.DestinationLogic
import app.logic.LocationLogic
import app.logic.TooltipLogic
import app.view.setOnSingleClickListener
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import kotlinx.coroutines.launch
import permission.PermitLauncher

class InduceLocationPermissionDialog : BaseDialogFragment<DialogFooterBinding>(), DialogCallback {

    /**
     * Reading this before applyArguments has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var destinationId: DestinationId

    @Inject
    lateinit var destinationLogic: DestinationLogic

    @Inject
    lateinit var locationLogic: LocationLogic

    @Inject
    lateinit var locationSettingsChecker: LocationSettingsChecker

    @Inject
    lateinit var tooltipLogic: TooltipLogic

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var permitLauncher: PermitLauncher

    /**
     * Built lazily because it needs the analytics field, which is only set by injection in
     * onAttach. Building it when the dialog is constructed would read an uninitialized lateinit
     * field.
     */
    private val eventTracker by lazy {
        createEventTracker()
    }


    override fun createBinding(parent: ViewGroup?) =
        DialogFooterBinding.inflate(layoutInflater)

    override fun applyArguments(bundle: Bundle?) {
        // The !! throws if the dialog has no arguments. Instances made through newInstance always
        // carry a bundle.
        destinationId = bundle!!.destinationId
    }

    private fun createEventTracker() =
        AnalyticsEventSender(this.analytics, ResourceIds2.induce_location_screen)


    override fun onAttach(context: Context) {
        // Injection fills every @Inject field, so any code that uses those fields before this
        // point throws.
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as InduceLocationPermissionComponent).inject(this)
    }

    override fun onBindComplete() {
        // When location already works, the confirm button replaces the permission actions and the
        // text is changed to a nearby destination message.
        if (locationLogic.getLocationStatus() == LocationLogic.LocationStatus.SUCCESS) {
            binding.actionContainer.visibility = View.GONE
            binding.confirmButton.visibility = View.VISIBLE

            // Runs in the view's lifecycle scope, so the lookup is cancelled if the view is
            // destroyed. Failures are passed to errorHandler. The title is set only after the
            // destination has been fetched.
            viewLifecycleOwner.lifecycleScope.launch(errorHandler) {
                val destination =
                    destinationLogic.getDestinationForZone(
                        destinationId.zoneId,
                        destinationId.regionId
                    )
                binding.titleText.text =
                    getString(ResourceIds2.nearby_destination_title, destination.getName())
                binding.messageText.text =
                    getString(ResourceIds2.nearby_destination_description)
            }
            eventTracker.send(
                ResourceIds2.induce_location_view, FaParam("track_location" to "on")
            )
        } else {
            binding.actionContainer.visibility = View.VISIBLE
            binding.confirmButton.visibility = View.GONE
            binding.titleText.text = getString(ResourceIds2.location_permission_title)
            binding.messageText.text = getString(ResourceIds2.location_permission_description)
            eventTracker.send(
                ResourceIds2.induce_location_view, FaParam("track_location" to "off")
            )
        }

        binding.cancelButton.setOnSingleClickListener {
            onCancelClick(it)
        }

        binding.confirmButton.setOnSingleClickListener {
            onOkClick(it)
        }

        // The deleteButton is wired to the permission flow, not to a delete action.
        binding.deleteButton.setOnSingleClickListener {
            onLocationPermitClick(it)
        }

        tooltipLogic.resetPending()
    }

    private fun onCancelClick(view: View) {
        eventTracker.send(ResourceIds2.induce_location_click, FaParam("track_location" to "off"))
        dismiss()
    }

    private fun onOkClick(view: View) {
        eventTracker.send(ResourceIds2.induce_location_click, FaParam("track_location" to "on"))
        dismiss()
    }

    private fun onLocationPermitClick(view: View) {
        viewLifecycleOwner.lifecycleScope.launch(errorHandler) {
            val locationOk =
                locationLogic.checkLocationStatus(
                    requireActivity(),
                    permitLauncher,
                    locationSettingsChecker
                )
            // If the check fails, the dialog stays open and no event is sent.
            if (locationOk) {
                eventTracker.send(ResourceIds2.location_permitted)
                dismiss()
            }
        }
    }

    companion object {

        private fun newInstance(
            regionId: String?,
            zoneId: String?
        ): InduceLocationPermissionDialog =
            InduceLocationPermissionDialog().apply {
                arguments = Bundle().apply {
                    putString("regionId", regionId)
                    putZoneId(ZoneId.of(zoneId))
                }
            }

        fun show(fm: FragmentManager?, destination: Destination) {
            // If the destination has no zoneId, null is passed on and the regionId alone decides
            // whether the dialog is shown.
            showByIds(fm, destination.regionId, destination.zoneId?.value)
        }

        fun showByIds(fm: FragmentManager?, regionId: String?, zoneId: String? = null) {
            // Nothing is shown when both ids are null or when fm is null. For example,
            // showByIds(fm, null) does nothing, while showByIds(fm, "r1") shows the dialog.
            if ((regionId != null || zoneId != null) && fm != null)
                newInstance(
                    regionId, zoneId
                ).showDialogOnce(fm, "InduceLocationPermissionDialog")
        }
    }
}
