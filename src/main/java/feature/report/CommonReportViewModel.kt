package feature.report

import android.content.res.Resources
import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.attachment2.Attachment
import base.BaseViewModel
import com.telretec.triple.api.model.response.report.Specification
import com.telretec.triple.api.model.response.report.TypeOption
import com.telretec.triple.feature.localmedia.MediaSpec
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import livedata.asLiveData
import app.logic.MediaLogic
import app.logic.ReportLogic
import app.media.MediaType2
import timber.log.Timber
import com.telretec.triple.R.string as ResourceIds
import media.upload.ImageUploadSpec
import media.upload.MediaUploadSpec
import app.attachment.ParallelImageUploader
import validation.ValidationError
import validation.ValidationErrorCollector

/**
 * Holds the state of a report form: setResource loads a Specification, and every flag, title and
 * placeholder is derived from it. The user's type choice, email, comment and attachments are kept
 * in separate LiveData. submit checks them against that specification, uploads the attachments and
 * sends the report.
 */
class CommonReportViewModel(
    private val resources: Resources,
    private val reportLogic: ReportLogic,
    mediaLogic: MediaLogic,
) : BaseViewModel() {

    /**
     * Only setResource writes this. Until the fetch finishes, title, hasType, hasEmail, hasMedia
     * and the placeholder emit nothing, and the text getters fall back to resource strings.
     */
    private val specificationSource = MutableLiveData<Specification>()
    /**
     * Null means no option has been chosen, or the last reportType matched none. validate counts
     * null as a missing type.
     */
    private val typeOptionSource = MutableLiveData<TypeOption?>()
    private val loadingSource = MutableLiveData<Boolean>()
    private val validationErrorSource = MutableLiveData<ValidationError>()

    private val attachmentsSource = MutableLiveData<List<Attachment>>()

    private val specification: LiveData<Specification> = specificationSource
    private val reasonText: LiveData<String?> = typeOptionSource.map { option -> option?.reason }
    // The placeholder is read from the current specification value, not the emitted one
    private val commentPlaceholder: LiveData<String?> = specification.map { specification.value?.comment?.placeHolder }

    private val email = MutableLiveData<String>()

    private val commentLiveData = MutableLiveData<String>()

    private val title: LiveData<String?> = specification.map { it.messages.title }
    private val hasType: LiveData<Boolean> = specification.map { it.type != null }
    private val hasEmail: LiveData<Boolean> = specification.map { it.email != null }
    private val hasMedia: LiveData<Boolean> = specification.map { it.media != null }
    private val validationErrors: LiveData<ValidationError> = validationErrorSource.asLiveData()
    private val attachments: LiveData<List<Attachment>> = attachmentsSource.asLiveData()
    private val loading: LiveData<Boolean> = loadingSource.asLiveData()

    /**
     * submit passes the current attachment list to this uploader and suspends on its result before
     * it sends the report.
     */
    private val mediaUploader = ParallelImageUploader(
        mediaLogic = mediaLogic,
        uploadSpec = MediaUploadSpec(ImageUploadSpec(1440), null),
    )

    fun getAttachmentsLiveData() = attachments
    /**
     * Falls back to the default string when no specification has loaded or the specification has
     * no cancel message.
     */
    fun getCancelText() = specification.value?.messages?.cancel ?: resources.getString(ResourceIds.CANCEL_DEFAULT)
    fun getCommentLiveData() = commentLiveData
    fun getCommentPlaceholderLiveData() = commentPlaceholder
    fun getCompleteText() = specification.value?.messages?.complete ?: resources.getString(ResourceIds.COMPLETE_DEFAULT)
    fun getEmailLiveData() = email
    fun getLoadingLiveData() = loading
    /**
     * The limit is 20 when there is no specification or it has no media section. Available slots
     * are the limit minus the current count, so a limit of 5 with 2 attachments gives 3.
     */
    fun getMediaPolicy() = MediaSpec(specification.value?.media?.maxCount ?: 20, availableMediaCount = (specification.value?.media?.maxCount ?: 20) - attachmentCount)
    fun getReasonTextLiveData() = reasonText
    fun getHasEmailLiveData() = hasEmail
    fun getHasMediaLiveData() = hasMedia
    fun getHasTypeLiveData() = hasType
    fun getSpecificationLiveData() = specification
    fun getTitleLiveData() = title
    fun getValidationErrorsLiveData() = validationErrors

    private val attachmentCount: Int get() = getAttachments().size
    /**
     * A missing value is treated as an empty list, so attachmentCount starts at zero.
     */
    private fun getAttachments(): List<Attachment> = attachments.value ?: emptyList()
    private fun setAttachments(attachments: List<Attachment>) {
        attachmentsSource.value = attachments
    }

    fun setEmail(email: String?) {
        this.email.value = email
    }

    /**
     * Matches on the reason text, not the id, and takes the first match. A string that matches
     * nothing, or no loaded specification, clears the selection to null.
     */
    fun selectTypeOption(reportType: String?) {
        typeOptionSource.value = specification.value?.type?.options?.find { option -> option.reason == reportType }
    }

    fun setResource(resourceType: String, resourceId: String) {
        // Failures are logged and then passed to errorHandler.
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            Timber.i(e)
            errorHandler.invoke(e)
        }
        viewModelScope.launch(exceptionHandler) {
            setLoading(true)
            specificationSource.value = reportLogic.getSpecification(resourceType, resourceId).specification
            setLoading(false)
        }
    }

    /**
     * Collects every failing rule in a fixed order: type, email required, email format, comment.
     * An empty email skips the format check, so an optional email may stay blank, and the two
     * email errors never fire together.
     */
    private fun validate(specification: Specification): ValidationErrorCollector {
        val errorCollector = ValidationErrorCollector()

        if (specification.type?.required == true && typeOptionSource.value == null) {
            errorCollector.add(ValidationError("type", resources.getString(ResourceIds.TYPE_REQUIRED)))
        }

        if (specification.email?.required == true && email.value.isNullOrEmpty()) {
            errorCollector.add(ValidationError("email", resources.getString(ResourceIds.EMAIL_REQUIRED)))
        }

        val emailText = email.value.orEmpty()
        if (specification.email != null && emailText.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            errorCollector.add(ValidationError("email", resources.getString(ResourceIds.EMAIL_INVALID)))
        }

        if (specification.comment?.required == true && commentLiveData.value.isNullOrEmpty()) {
            errorCollector.add(ValidationError("comment", resources.getString(ResourceIds.COMMENT_REQUIRED)))
        }

        return errorCollector
    }

    fun submit(resourceType: String, resourceId: String) {
        // Does nothing while no specification has loaded.
        specification.value?.let { specification ->
            val errorCollector = validate(specification)
            if (errorCollector.isEmpty) {
                val job = viewModelScope.launch(exceptionHandler) {
                    mediaUploader.setAttachments(getAttachmentsLiveData().value.orEmpty())
                    val attachments = mediaUploader.getUploadResult()
                    reportLogic.submitReport(
                        resourceType = resourceType,
                        resourceId = resourceId,
                        email = email.value,
                        comment = commentLiveData.value,
                        type = typeOptionSource.value?.id,
                        media = attachments.mapNotNull { it.id }
                    )
                    loadingSource.value = true
                }
                // Passes the job to addJob.
                addJob(job)
            } else {
                // Only the first error is published. With both type and comment missing, the user
                // sees only the type error.
                validationErrorSource.value = errorCollector.errors.first()
            }
        }
    }

    fun addImages(uris: List<Uri>) {
        // Every Uri is wrapped as an IMAGE and appended after the existing items. The same Uri
        // added twice yields two entries.
        val newAttachments = uris.map { Attachment(MediaType2.IMAGE, it) }
        setAttachments(getAttachments() + newAttachments)
    }

    fun hasComment(): Boolean {
        // Whitespace-only text counts as a comment. Only null or empty returns false.
        return commentLiveData.value.orEmpty().isNotEmpty()
    }

    fun removeAttachment(item: Attachment) {
        // List minus removes only the first element equal to item.
        val newList = getAttachments() - item
        setAttachments(newList)
    }

    companion object
}
