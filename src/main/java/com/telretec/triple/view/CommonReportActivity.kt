/*
 * Shows a report form for the resource named by the intent and sends it through
 * CommonReportViewModel. readIntentExtras fills resourceType and resourceId, onPreViewSetup wires
 * the close, confirm, type and image buttons, and onViewReady attaches the observers, hands the
 * resource to the view model and loads the user's email. Picked images go to the view model, whose
 * attachment list feeds the adapter. When the sent flag turns true the screen returns RESULT_OK
 * and closes.
 */
package com.telretec.triple.view

import android.content.Intent
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsHost
import app.attachment.AttachmentAdapter
import app.attachment2.Attachment
import app.binding2.SpecificationFormBinding
import app.extension.showToast
import app.extras.ExtrasReader
import app.extras.FinishClickListener
import app.logic.LocationLogic
import app.logic.UserLogic
import app.mediapicker.ActivityMediaLauncher
import com.telretec.triple.R
import feature.report.CommonReportViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Report form for any resource ("/:resourceType/:resourceId/report", Navigator.openReport).
 *
 * Intent extras "resource_type" and "resource_id": the reported resource.
 */
class CommonReportActivity : BaseCommonReportActivity<SpecificationFormBinding>(), AnalyticsHost,
    AttachmentAdapter.ItemListener {

    @Inject
    lateinit var locationLogic: LocationLogic

    @Inject
    lateinit var userLogic: UserLogic

    /**
     * Set by readIntentExtras; the confirm button and onViewReady read them, so reading them
     * before that throws.
     */
    private lateinit var resourceType: String
    private lateinit var resourceId: String

    private val reportViewModel by viewModels<CommonReportViewModel>()

    /**
     * Created on first use in onPreViewSetup; this activity receives its item clicks and removals.
     */
    private val attachmentAdapter by lazy { AttachmentAdapter(R.layout.item_attachment, this) }

    /**
     * Picked uris go to reportViewModel.addImages, and the attachment list observed in onViewReady
     * then shows them.
     */
    private val imagePicker = ActivityMediaLauncher(this) { uris -> reportViewModel.addImages(uris) }

    override val token: String? get() = ViewConstants.defaultKey

    override val code: Int get() = R.string.screen_default

    override fun readIntentExtras(intent: Intent) {
        resourceType = ExtrasReader.getRequiredStringExtra(intent, "resource_type")
        resourceId = ExtrasReader.getRequiredStringExtra(intent, "resource_id")
    }

    override fun createViewBinding(): SpecificationFormBinding {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_common_report, null, false)
    }

    override fun onPreViewSetup() {
        binding.setViewModel(reportViewModel)
        binding.closeButton.setOnClickListener(FinishClickListener(this))
        // Submit sends the resource read from the extras, not anything typed on the form.
        binding.confirmButton.setOnClickListener { reportViewModel.submit(resourceType, resourceId) }
        binding.filterContainer.setOnClickListener { showTypeOptions() }
        binding.clearIcon.setOnClickListener {
            // The second argument is a callback that shows the photo-limit toast with the policy's
            // maxMediaCount.
            imagePicker.launch(reportViewModel.getMediaPolicy()) {
                showToast(getString(R.string.common_location_photo_limit, reportViewModel.getMediaPolicy().maxMediaCount))
            }
        }
        binding.recyclerView.adapter = attachmentAdapter
    }

    override fun onViewReady() {
        reportViewModel.errorEvent.observe(this) { errorHandler(it) }
        reportViewModel.getAttachmentsLiveData().observe(this) { attachmentAdapter.submitList(it) }
        reportViewModel.getValidationErrorsLiveData().observe(this) { showToast(it.message) }
        // The view model sets this once the report is sent.
        reportViewModel.getLoadingLiveData().observe(this) { sent ->
            if (sent) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // Tells the view model which resource is reported, from the extras read in
        // readIntentExtras.
        reportViewModel.setResource(resourceType, resourceId)
        // The signed-in user's email fills the email field.
        lifecycleScope.launch(errorHandler) {
            // If userLogic.me() fails, the error goes to errorHandler, the launch's exception
            // handler, and the email stays unset.
            reportViewModel.setEmail(userLogic.me().email)
        }
    }

    private fun showTypeOptions() {
        // Without a loaded specification or without type options the tap does nothing.
        val options = reportViewModel.getSpecificationLiveData().value?.type?.options ?: return
        // The dialog lists each option's reason; the tapped index which picks the option whose
        // reason goes back to the view model.
        AlertDialog.Builder(this)
            .setItems(options.map { it.reason }.toTypedArray()) { _, which ->
                reportViewModel.selectTypeOption(options[which].reason)
            }
            .show()
    }

    override fun onItemClick(item: Attachment) {
    }

    override fun onItemRemove(item: Attachment) {
        // Removal goes through the view model; the list changes when its attachments LiveData
        // emits.
        reportViewModel.removeAttachment(item)
    }
}
