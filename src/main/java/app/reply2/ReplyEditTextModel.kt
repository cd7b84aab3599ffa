/*
 * Holds the state behind a reply input bar: the text, the reply being answered or edited, the
 * input mode, the attachments and whether submit is allowed. These are exposed as LiveData and
 * data-binding observables. A property callback registered in init derives editing and childReply
 * from status, while canSubmit is recomputed from replyText and also forced true by attachment
 * changes. showEditingReplyToLayout and changeReply set the target and mode, and submitReply
 * passes everything to ReplySubmitListener. sending then blocks repeat submits until clearSending
 * or resetState runs.
 */
package app.reply2

import com.telretec.triple.R
import android.net.Uri
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.attachment.AttachmentAdapter
import app.attachment2.Attachment
import app.extension.dpToPxInt
import app.extension.hideKeyboard
import app.extension2.isNotNullOrEmpty
import app.extension2.safelyLaunch
import app.feature.image.CommonAlertDialog
import app.media.MediaType2
import app.spot.MediaUiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.logging.Logger
import java.io.Serializable

class ReplyEditTextModel(
    private val activity: FragmentActivity,
    private val listener: ReplySubmitListener,
    val replyEditTextModelSpec: ReplyEditTextSpec = ReplyEditTextSpec()
) : Serializable, AttachmentAdapter.ItemListener {

    /**
     * Target reply for answering or editing; null means a top-level reply. submitReply uses it to
     * choose between update and submit and to pick the mention uid.
     */
    private var reply: ReplyItem2? = null

    /**
     * A null LiveData value counts as empty text.
     */
    private val currentText: String
        get() = replyText.value ?: ""

    /**
     * Attachments are whatever the adapter last received through submitList.
     */
    private val currentMedia: List<Attachment>
        get() = mediaModel.currentList

    val replyText = MutableLiveData<String>()
    /**
     * submitReply proceeds only when this is exactly true, so null or false both block sending.
     */
    val canSubmit = MediatorLiveData<Boolean>()
    val replyToName = ObservableField<String>()
    val replyCountText = ObservableField<String>()
    val textLength = ObservableField<Int>()

    /**
     * Each set fires the callback registered in init, which recomputes editing and childReply.
     */
    val status = ObservableField(ReplyEditTextStatus.WRITING_REPLY)
    val editing = ObservableBoolean(false)
    val childReply = ObservableBoolean(false)
    val hasAttachments = ObservableBoolean()
    val mediaModel = AttachmentAdapter(R.layout.item_reply_upload_photo, this)

    /**
     * Set by submitReply to block a second submission; cleared only by clearSending or resetState.
     */
    val sending = ObservableBoolean(false)

    private var eventLogger : ReplyEventLogger? = null
    /**
     * Never reset, so replyCountText keeps counting across resetState calls.
     */
    private var replyCounter = 0

    init {
        // In edit mode, submit needs non-empty trimmed text that differs from the original. For
        // example, an original of "hi" with text "hi" stays false, but "hi " enables it, because
        // only the emptiness check trims.
        canSubmit.addSource(replyText) {
            if (editing.get()) {
                canSubmit.value = it.trim().isNotNullOrEmpty && it != reply?.getText()
            } else {
                canSubmit.value = it.trim().isNotNullOrEmpty
            }
        }

        // The callback is removed only when this job completes.
        Job().also { job ->
            val callback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    // The cast holds because the callback is attached only to status.
                    val status = (sender as ObservableField<ReplyEditTextStatus?>).get()

                    // EDITING_CHILD_REPLY sets both flags true; WRITING_REPLY sets both false.
                    editing.set(status == ReplyEditTextStatus.EDITING_REPLY || status == ReplyEditTextStatus.EDITING_CHILD_REPLY)
                    childReply.set(status == ReplyEditTextStatus.WRITING_CHILD_REPLY || status == ReplyEditTextStatus.EDITING_CHILD_REPLY)
                }
            }

            status.addOnPropertyChangedCallback(callback)

            job.invokeOnCompletion {
                status.removeOnPropertyChangedCallback(callback)
            }
        }
    }

    fun clearSending() {
        sending.set(false)
    }

    fun logAttachmentState() {
        replyEditTextModelSpec.attachmentEventListener.onAttachmentLimitExceeded(
            currentAttachmentCount = currentMedia.size ,
            maxAttachmentSize = replyEditTextModelSpec.maxAttachmentSize
        )
    }

    fun setEventLogger(replyEventLogger:ReplyEventLogger ) {
        this.eventLogger = replyEventLogger
    }

    /**
     * Sets reply and status before the text, so when canSubmit recomputes it already sees edit
     * mode and the unchanged text keeps submit disabled.
     */
    fun showEditingReplyToLayout(reply: ReplyItem2) {
        val editingStatus = if (reply.child) ReplyEditTextStatus.EDITING_CHILD_REPLY else ReplyEditTextStatus.EDITING_REPLY
        this.reply = reply
        status.set(editingStatus)
        replyToName.set(reply.mentionedUserName)
        replyText.value = reply.getText()

        // textLength is set 50 ms later on the activity's lifecycle scope rather than immediately.
        activity.lifecycleScope.safelyLaunch {
            delay(50)
            textLength.set(reply.getText().length)
        }

        // A reply with no attachments yields null, which clears the adapter and leaves
        // hasAttachments false.
        val medias = reply.attachments?.map { Attachment.fromMedia(it) }
        mediaModel.submitList(medias)
        hasAttachments.set(!medias.isNullOrEmpty())

        incrementReplyCount()
    }

    /**
     * While editing, a confirm dialog runs first: OK clears the text, starts the child reply and
     * runs callback, and Cancel only logs. Outside edit mode it switches at once and keeps any
     * typed text.
     */
    fun changeReply(reply: ReplyItem2, callback: () -> Unit) {
        fun confirmReplyChange() {
            replyText.value = ""
            startChildReply(reply)
            callback()

            eventLogger?.logReplyRetried(reply)
        }

        fun dismissReplyChange() {
            eventLogger?.logReplyDismissed(reply)
        }

        if (editing.get()) {
            showConfirmDialog(
                msgStrResId = R.string.message_not_sent,
                doAction = { confirmReplyChange() },
                cancelAction = { dismissReplyChange() }
            )
        } else {
            startChildReply(reply)
            callback()
        }
    }

    fun submitReply() {
        if (canSubmit.value == true && sending.get().not()) {
            sending.set(true)

            val replyTo = reply
            // Editing keeps the reply's existing mentioned user; a new child reply mentions the
            // target's writer, and a top-level reply passes null.
            val mentionedUserUid = if(editing.get()){
                replyTo?.mentionedUserUid
            } else replyTo?.writerUserId
            // Update is chosen only when editing with a non-null target; otherwise submit is
            // called with replyTo possibly null.
            if (editing.get() && replyTo != null) {
                listener.updateReply(replyTo, currentText, mentionedUserUid, currentMedia)
            } else {
                listener.submitReply(currentText, replyTo, mentionedUserUid, currentMedia)
            }
        }
    }

    override fun onItemRemove(item: Attachment) {
        // remove drops only the first matching item, and the adapter gets a fresh list.
        val attachments = mediaModel.currentList.toMutableList()
        attachments.remove(item)
        mediaModel.submitList(attachments)
        hasAttachments.set(attachments.isNotEmpty())

        // Forces submit on whenever text exists, skipping the edit-mode unchanged-text check in
        // init.
        if (currentText.isNotEmpty()) {
            canSubmit.value = true
        }

        replyEditTextModelSpec.attachmentEventListener.onAddAttachmentRequested()
    }

    override fun onItemClick(item: Attachment) {
        activity.hideKeyboard()

        // If item is not in the list, indexOf gives -1.
        replyEditTextModelSpec.attachmentEventListener.showAttachmentPreview(
            images =currentMedia.map {
                MediaUiModel.fromAttachment(it)
            },
            index = currentMedia.indexOf(item)
        )
    }

    /**
     * Each uri becomes an IMAGE attachment appended after the current ones; no size limit is
     * checked here.
     */
    fun addAttachments(uris: List<Uri>) {
        val attachments = uris.map {
            Attachment(type = MediaType2.IMAGE, contentUri = it)
        }
        updateAttachments(currentMedia + attachments)
    }

    private fun updateAttachments(photos: List<Attachment>) {
        mediaModel.submitList(photos)
        hasAttachments.set(photos.isNotEmpty())

        if (currentText.isNotEmpty()) {
            canSubmit.value = true
        }
    }

    /**
     * With an edit target this shows a confirm dialog. Otherwise it drops the target and returns
     * to WRITING_REPLY, keeping the text and attachments.
     */
    fun sendReply() {
        if (editing.get() && reply != null) {
            requestReplyConfirm(reply!!)
        } else {
            resetReplyTarget()
        }
    }

    fun cancelEditing() {
        // Any mode except WRITING_REPLY does a full reset; WRITING_REPLY does nothing.
        when (status.get()) {
            ReplyEditTextStatus.WRITING_CHILD_REPLY -> {
                resetState()
            }

            ReplyEditTextStatus.EDITING_REPLY -> resetState()

            ReplyEditTextStatus.EDITING_CHILD_REPLY -> resetState()

            else -> {}
        }
    }

    /**
     * The mention name comes from the writer, and attachments are cleared while the typed text is
     * kept.
     */
    private fun startChildReply(reply: ReplyItem2) {
        this.reply = reply
        status.set(ReplyEditTextStatus.WRITING_CHILD_REPLY)
        replyToName.set(reply.writer.name.get())

        mediaModel.submitList(null)
        hasAttachments.set(false)

        incrementReplyCount()
    }

    private fun showConfirmDialog(msgStrResId: Int, doAction: () -> Unit, cancelAction: () -> Unit) {
        CommonAlertDialog(activity)
            .setMessageRes(msgStrResId)
            .setPositiveButtonCallback(
                text = R.string.ok
            ) { invokeAction(doAction) }
            .setNegativeButtonCallback(
                text = R.string.cancel
            ) { invokeCancelAction(cancelAction) }
            .create()
    }

    private fun invokeAction(doAction: () -> Unit) {
        doAction()
    }

    private fun invokeCancelAction(cancelAction: () -> Unit) {
        cancelAction()
    }

    /**
     * OK resets all state, and Cancel only logs.
     */
    private fun requestReplyConfirm(reply: ReplyItem2) {
        fun submitReplyTo() {
            resetState()

            eventLogger?.logReplyAdded(reply)
        }

        fun cancelReplyTo() {
            eventLogger?.logReplyEdited(reply)
        }

        showConfirmDialog(
            msgStrResId = R.string.message_not_sent,
            doAction = { submitReplyTo() },
            cancelAction = { cancelReplyTo() }
        )

        // Runs as soon as the dialog is built, before either button is pressed.
        eventLogger?.logReplyCopied(reply)
    }

    private fun resetReplyTarget() {
        // Logged before the target is cleared, so the logger gets null when there was no target.
        eventLogger?.logReplySent(reply)

        reply = null
        status.set(ReplyEditTextStatus.WRITING_REPLY)
    }

    fun resetState() {
        this.replyText.value = ""
        this.status.set(ReplyEditTextStatus.WRITING_REPLY)
        // replyCounter is left as is.
        this.reply = null
        this.mediaModel.submitList(null)
        this.hasAttachments.set(false)
        this.sending.set(false)
    }

    fun incrementReplyCount() {
        this.replyCounter++
        this.replyCountText.set("$replyCounter")
    }

    /**
     * Height in px is a 48dp base, plus 39dp outside WRITING_REPLY and 94dp with attachments. For
     * example, editing with photos gives 48+39+94 = 181dp converted.
     */
    fun calculateLayoutSize(): Int {
        var result = 0

        result += 48.dpToPxInt()

        if (status.get() != ReplyEditTextStatus.WRITING_REPLY) {
            result += 39.dpToPxInt()
        }

        // Attachment
        if (hasAttachments.get()) {
            result += 94.dpToPxInt()
        }

        Logger.d("ReplyEditTextModel layout size : $result")

        return result
    }
}
