/*
 * Wraps one server reply as a Serializable item for data binding. Fixed values are read at
 * construction, and observable fields hold state that can change on screen. A Markwon instance,
 * built lazily in the companion, renders the text. The deleted flag drives the five can*
 * permissions: they start from the reply's action specifications and are recomputed on every
 * change of deleted, so a deleted reply allows none.
 */
package app.reply2

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.di2.ColorResources
import com.telretec.triple.api.model.response.User
import com.telretec.triple.api.model.response.reply.ReplyResponse
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.inlineparser.CloseBracketInlineProcessor
import io.noties.markwon.inlineparser.MarkwonInlineParser
import io.noties.markwon.inlineparser.OpenBracketInlineProcessor
import org.commonmark.parser.Parser
import java.io.Serializable

class ReplyItem2(
    val reply: ReplyResponse
) : Serializable {

    companion object {

        private var client: Markwon? = null

        /**
         * Returns the cached Markwon, building it on first use from the application context, so
         * the static field does not hold on to the Context passed in.
         */
        fun getInstance(context: Context): Markwon {
            return client ?: run {
                val appContext = context.applicationContext
                val newInstance = synchronized(this) {
                    // Starts from an inline parser with no processors and adds only the bracket
                    // ones, so inline parsing recognises link syntax, including references.
                    val parserFactory = MarkwonInlineParser.factoryBuilderNoDefaults()
                        .referencesEnabled(true)
                        .addInlineProcessor(OpenBracketInlineProcessor())
                        .addInlineProcessor(CloseBracketInlineProcessor())
                        .build()
                    Markwon.builder(appContext)
                        .usePlugin(object : AbstractMarkwonPlugin() {

                            override fun configureParser(builder: Parser.Builder) {
                                builder.inlineParserFactory(parserFactory)
                            }

                            override fun configureTheme(builder: MarkwonTheme.Builder) {
                                builder
                                    .linkColor(androidx.core.content.ContextCompat.getColor(appContext, ColorResources.markdownLink))
                                    .isLinkUnderlined(false)
                            }
                        })
                        .build()
                }

                client = newInstance
                newInstance
            }
        }
    }

    val id = reply.id

    /**
     * A top-level reply has no toReplyId, so it counts as its own parent.
     */
    val parentId = reply.toReplyId ?: id

    /**
     * text keeps the raw source text for getText, while content is what gets rendered. A null
     * source text becomes the empty string.
     */
    private val text = reply.sourceContent.text ?: ""
    val content = buildContent(reply)

    val child = reply.isChild

    val blinded = reply.blinded

    /**
     * The callback makes the can* flags follow deleted. It uses flags that are initialised further
     * down, but it only runs on a later set, after construction has finished.
     */
    val deleted: ObservableBoolean = ObservableBoolean(reply.deleted).also {
        val cb = object : Observable.OnPropertyChangedCallback() {

            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                sender as ObservableBoolean
                val deleted = sender.get()
                canReact.set(deleted.not() && reply.actionSpecifications.reaction)
                canReply.set(deleted.not() && reply.actionSpecifications.replyable != null)
                canReport.set(deleted.not() && reply.actionSpecifications.report)
                canDelete.set(deleted.not() && reply.actionSpecifications.delete)
                canEdit.set(deleted.not() && reply.actionSpecifications.editable != null)
            }
        }
        it.addOnPropertyChangedCallback(cb)
        kotlinx.coroutines.Job().invokeOnCompletion { _ -> it.removeOnPropertyChangedCallback(cb) }
    }

    val mine = reply.isMine

    /** Shows the reply in the highlight colour, as a reply of one's own is. */
    val highlighted = ObservableBoolean(false)

    /**
     * A missing reactions or like block means the user has no like of their own here, and
     * likeCount then holds null, not 0.
     */
    val haveMine = ObservableBoolean(reply.reactions?.like?.haveMine ?: false)
    val likeCount = ObservableField(reply.reactions?.like?.count)

    val updatedAt = ObservableField(reply.updatedAt)
    val createdAt = ObservableField(reply.createdAt)
    val writer = ReplyWriterInfo(reply.writer)
    val writerUserId = reply.writerUserId
    val mentionedUserUid = reply.mentionedUserUid
    val mentionedUserName = reply.mentionedUserName

    /**
     * This is the same formula as the callback above. Both must change together, or the flags will
     * differ before and after the first change of deleted.
     */
    val canReact = ObservableBoolean(deleted.get().not() && reply.actionSpecifications.reaction)
    val canReply = ObservableBoolean(deleted.get().not() && reply.actionSpecifications.replyable != null)
    val canReport = ObservableBoolean(deleted.get().not() && reply.actionSpecifications.report)
    val canDelete = ObservableBoolean(deleted.get().not() && reply.actionSpecifications.delete)
    val canEdit = ObservableBoolean(deleted.get().not() && reply.actionSpecifications.editable != null)

    val attachments get() = reply.attachments

    val tripSnapshot = reply.internalPayload?.tripSnapshot

    val writerUnfriended = ObservableBoolean(reply.writer.unfriended == true)

    /**
     * Markdown source is used when present. Otherwise a mention is prepended as a markdown link:
     * name "abcdefghijk" with href h gives "[abcdefghi…](h) ", followed by the plain text.
     */
    private fun buildContent(reply: ReplyResponse): String {
        return StringBuilder().also {
            if (reply.sourceContent.markdownText != null) {
                it.append(reply.sourceContent.markdownText)
            } else {
                reply.sourceContent.mentionedUser?.let { mentionedUser ->
                    it.append("[${mentionedUser.name.ellipsizeName()}](${mentionedUser.href}) ")
                }
                it.append(reply.sourceContent.text ?: "")
            }
        }.toString()
    }

    /**
     * Applies a user's profile only when that user is this reply's writer, so callers can pass any
     * user and only matching replies change.
     */
    fun updateWriter(user: User) {
        if (writerUserId == user.uid) {
            writer.updateFromUser(user)
        }
    }

    fun getText(): String {
        return text
    }
}

/**
 * Mentioned names longer than 9 characters are cut and suffixed with "…", as ReplyView does.
 */
private fun String.ellipsizeName(): String = if (length > 9) "${substring(0, 9)}…" else this
