/*
 * Binding helpers for reply rows that choose what a reply's TextView shows and build the options
 * dialog for a reply. bindReplyBody and bindReplyPlaceholder check the deleted, blinded and
 * blocked states first. They then fall back to linkified plain text with an optional
 * mentioned-user prefix, or to markdown rich content when the plain text is null or empty.
 * showReplyOptions builds its menu from the reply's permission flags and, when an activity is
 * available, asks for confirmation before deleting.
 */
package app.reply2

import app.feature.image.CommonAlertDialog
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.util.Linkify
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.dialog.SelectableItemDialog
import app.extension2.isNotNullOrEmpty
import app.helper.Navigator
import resource.ResourceIds
import app.model.SelectableItem
import app.util.SpannableHelper
import java.util.regex.Pattern

private const val MAX_MENTIONED_USER_NAME_LENGTH = 9

/**
 * Names longer than MAX_MENTIONED_USER_NAME_LENGTH are cut to that many characters plus an
 * ellipsis, so a 12-character name becomes its first 9 characters followed by …; null and names of
 * 9 or fewer characters pass through unchanged.
 */
private fun ellipsize(name: String?): String? {
    return if (name != null && name.length > MAX_MENTIONED_USER_NAME_LENGTH) {
        "${name.subSequence(0, MAX_MENTIONED_USER_NAME_LENGTH)}…"
    } else {
        name
    }
}

/**
 * Renders plain reply text with all Linkify link types made clickable; when a mentioned user
 * exists, the text is prefixed with the styled, linked, possibly shortened name and a space.
 */
fun ReplyItem2.bindReplyContent(textView: TextView) {
    val mentionedUser = reply.sourceContent.mentionedUser
    if (mentionedUser != null) {
        // A null name becomes an empty string, so the prefix is empty but the separating space is
        // still appended.
        val mentionedUserName = ellipsize(mentionedUser.name) ?: ""
        val mentionedUserHref = mentionedUser.href
        // Quoting makes every character of the name match literally instead of as regex syntax,
        // including the appended ellipsis.
        val pattern = Pattern.compile(Pattern.quote(mentionedUserName))
        val spannableUserName = SpannableString(mentionedUserName)
        // Only the whole mentioned user name is linked to the user's href
        Linkify.addLinks(
            spannableUserName,
            pattern,
            "",
            { _, start, end -> start == 0 && end == mentionedUserName.length },
            { _, _ -> mentionedUserHref }
        )
        textView.text = SpannableStringBuilder().apply {
            append(SpannableHelper.styleRange(spannableUserName, 0, mentionedUserName.length))

            val spannableText = SpannableString(getText())
            Linkify.addLinks(spannableText, Linkify.ALL)
            append(" ")
            append(spannableText)
        }.let { SpannedString(it) }
    } else {
        val spannableText = SpannableString(getText())
        Linkify.addLinks(spannableText, Linkify.ALL)
        textView.text = spannableText
    }
}

/**
 * Used when the reply has no plain text; content is rendered as markdown through the object
 * returned by ReplyItem2.getInstance.
 */
fun ReplyItem2.bindRichContent(textView: TextView) {
    ReplyItem2.getInstance(textView.context)
        .setMarkdown(textView, content)
}

fun bindReplyBody(textView: TextView, reply: ReplyItem2, isBlocked: Boolean) {
    // Order matters: deleted outranks blinded, which outranks blocked, so a deleted reply from a
    // blocked user shows the deleted message.
    when {
        reply.deleted.get() -> textView.text = textView.resources.getString(ResourceIds.deletedReplyMessage)
        reply.blinded -> textView.text = textView.resources.getString(ResourceIds.blindedReplyMessage)
        isBlocked -> textView.text = textView.resources.getString(ResourceIds.blockedUserReplyMessage)
        reply.getText().isNotNullOrEmpty() -> reply.bindReplyContent(textView)
        else -> reply.bindRichContent(textView)
    }
}

/**
 * Same precedence as bindReplyBody but with placeholder strings for deleted and blinded replies;
 * the blocked case reuses the body's message.
 */
fun bindReplyPlaceholder(textView: TextView, reply: ReplyItem2, isBlocked: Boolean) {
    when {
        reply.deleted.get() -> textView.text = textView.resources.getString(ResourceIds.deletedReplyPlaceholder)
        reply.blinded -> textView.text = textView.resources.getString(ResourceIds.blindedReplyPlaceholder)
        isBlocked -> textView.text = textView.resources.getString(ResourceIds.blockedUserReplyMessage)
        reply.getText().isNotNullOrEmpty() -> reply.bindReplyContent(textView)
        else -> reply.bindRichContent(textView)
    }
}

fun showReplyOptions(
    reply: ReplyItem2,
    navigator: Navigator,
    fm: FragmentManager,
    replyEditTextStatus: ReplyEditTextStatus,
    goToReportAction: () -> Unit,
    editAction: () -> Unit,
    deleteAction: () -> Unit,
) {
    // Each option appears only when its permission flag is set, so the list can be empty.
    val options = mutableListOf<SelectableItem>()
    if (reply.canReport.get()) {
        options.add(SelectableItem.of(ResourceIds.report))
    }
    if (reply.canEdit.get()) {
        options.add(SelectableItem.of(ResourceIds.edit))
    }
    if (reply.canDelete.get()) {
        options.add(SelectableItem.of(ResourceIds.delete))
    }
    // The title varies on two axes: child versus top-level reply, and the user's own reply versus
    // someone else's.
    val dialogTitle = if (reply.child) {
        if (reply.mine) navigator.getString(ResourceIds.myChildReplyMenuTitle) else navigator.getString(
            ResourceIds.childReplyMenuTitle
        )
    } else {
        if (reply.mine) navigator.getString(ResourceIds.myReplyMenuTitle) else navigator.getString(
            ResourceIds.replyMenuTitle
        )
    }
    // While editing any reply or writing a child reply, the message refers to that state;
    // otherwise it depends only on whether the reply is a child.
    val deleteConfirmMessage = when (replyEditTextStatus) {
        ReplyEditTextStatus.EDITING_REPLY,
        ReplyEditTextStatus.EDITING_CHILD_REPLY,
        -> navigator.getString(ResourceIds.deleteWhileEditingReplyMessage)
        ReplyEditTextStatus.WRITING_CHILD_REPLY -> navigator.getString(ResourceIds.deleteWhileWritingChildReplyMessage)
        else -> {
            if (reply.child) {
                navigator.getString(ResourceIds.deleteChildReplyMessage)
            } else {
                navigator.getString(ResourceIds.deleteReplyMessage)
            }
        }
    }
    // Selection is dispatched by item id, which matches the resource ids used to build the
    // options.
    SelectableItemDialog.newInstance(dialogTitle, options)
        .apply {
            withCallbacks(selectedCallback = { item, _ ->
                when (item.id) {
                    ResourceIds.report -> goToReportAction()
                    ResourceIds.edit -> editAction()
                    ResourceIds.delete -> {
                        // With an activity, deletion waits for the positive button of a
                        // CommonAlertDialog; without one, deleteAction runs at once without
                        // confirmation.
                        if (navigator.activity != null) {
                            navigator.activity
                                ?.let {
                                    CommonAlertDialog(it)
                                        .setMessage(deleteConfirmMessage)
                                        .setPositiveButtonCallback(ResourceIds.deleteConfirmButton) {
                                            deleteAction()
                                        }
                                        .setNegativeButtonCallback(ResourceIds.cancel)
                                        .create()
                                }
                        } else {
                            deleteAction()
                        }
                    }
                }
            })
        }
        .show(fm, "SelectableItemDialogFragment")
}
