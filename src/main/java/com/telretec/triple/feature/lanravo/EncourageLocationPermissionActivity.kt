/*
 * Screen that asks the user to accept the location terms and then grant coarse location
 * permission. onPreViewSetup sets the action button label from whether permission is already held,
 * hides the agreement controls and enables the button only when the terms were accepted earlier,
 * and loads the user's name into the title. Otherwise, ticking the checkbox sends the agreement
 * through UserLogic and enables the button once that call returns. The action button requests the
 * permission and closes the screen only when it is granted; PermitResultContract lets callers open
 * this screen and ignores any result.
 */
package com.telretec.triple.feature.lanravo

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import app.binding.setEnabledState
import app.binding.setInvisible
import app.binding2.ToolbarContentBinding
import app.extension.showToastText
import app.inset.TopInsetController
import app.logic.LocationLogic
import app.logic.UserLogic
import app.permission.PermissionResultCallback
import app.view.setOnSingleClickListener
import javax.inject.Inject
import kotlinx.coroutines.launch
import permission.PermitLauncher
import resources.BR
import resources.R

class EncourageLocationPermissionActivity : EncourageLocationPermissionInjectBase<ToolbarContentBinding>() {

    /**
     * Injected fields are lateinit, so touching them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var permitLauncher: PermitLauncher

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var locationLogic: LocationLogic

    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
            eventLogger.send(R.string.log_location_permission_close)
        }

        binding.checkBox.setOnSingleClickListener {
            // The checked state is read at click time and sent as is, so unticking sends a
            // withdrawal of the agreement.
            val checked = binding.checkBox.isChecked
            // If setLocationAgreement throws, errorHandler receives it and the lines below are
            // skipped, leaving the button state unchanged even though the checkbox has already
            // toggled.
            lifecycleScope.launch(errorHandler) {
                val res = userLogic.setLocationAgreement(checked)
                binding.actionButton.setEnabledState(checked)
                showToastText(res.message)
                if (checked) {
                    eventLogger.send(R.string.log_location_terms_agree)
                }
            }.subscribeWithLoading()
        }

        binding.secondaryText.setOnSingleClickListener {
            navigator.openLocationTerms()
        }

        binding.actionButton.setOnSingleClickListener {
            // The request is made before logging; only onGranted is overridden here, and it runs
            // the base behaviour first, then closes the screen.
            permitLauncher.requestCoarseLocation(object : PermissionResultCallback(this@EncourageLocationPermissionActivity, R.string.location_permission_required) {
                override fun onGranted() {
                    super.onGranted()
                    finish()
                }
            })
            // The log event depends on the label set in onPreViewSetup: the confirm label means
            // permission was already held when the screen opened.
            if (binding.actionButton.text == getString(R.string.location_permission_confirm)) {
                eventLogger.send(R.string.log_location_permission_confirm)
            } else {
                eventLogger.send(R.string.log_location_permission_allow)
            }
        }
    }

    override fun onPreViewSetup() {
        TopInsetController(this).refresh()
        // The title arrives asynchronously under the loading indicator; a failure goes to
        // errorHandler and the title stays unset.
        lifecycleScope.launch(errorHandler) {
            val user = userLogic.me()
            binding.setVariable(BR.title, user.name)
        }.subscribeWithLoading()

        // The label is chosen once; it is not refreshed afterwards, since a grant closes the
        // screen.
        binding.actionButton.text = if (locationLogic.hasLocationPermission()) {
            getString(R.string.location_permission_confirm)
        } else {
            getString(R.string.location_permission_allow)
        }
        // Terms already accepted means the agreement controls are hidden and the button starts
        // enabled; otherwise the button stays disabled until the checkbox call succeeds.
        val accepted = locationLogic.isTermsOfLocationAccepted()
        binding.dividerView.setInvisible(accepted)
        binding.checkBox.setInvisible(accepted)
        binding.secondaryText.setInvisible(accepted)
        binding.actionButton.isEnabled = accepted

        eventLogger.send(R.string.log_location_permission_view)
    }

    override fun createViewBinding(): ToolbarContentBinding {
        return ToolbarContentBinding.inflate(layoutInflater)
    }

    /**
     * Resolved from a string resource on each access.
     */
    override val token: String
        get() = getString(R.string.screen_name_encourage_location_permission)

    /**
     * Returns the resource id itself, not the resolved text.
     */
    override val code: Int
        get() = R.string.screen_id_encourage_location_permission

    /**
     * Takes no input and returns nothing, so a caller can only tell that the screen has closed,
     * not whether permission was granted.
     */
    class PermitResultContract : ActivityResultContract<Unit, Unit>() {

        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, EncourageLocationPermissionActivity::class.java)
        }

        /**
         * Ignores the result code and intent and returns Unit in every case.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) {
        }
    }
}
