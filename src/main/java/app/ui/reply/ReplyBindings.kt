/*
 * Data-binding helpers for reply rows that set a TextView's text and visibility from the reply's
 * trip snapshot, its deleted flag, whether it is the user's own reply, and its writer.
 */
package app.ui.reply

import android.view.View
import android.widget.TextView
import app.R
import app.binding.setVisibleOrGone
import app.reply2.ReplyItem
import app.reply2.ReplyItem2
import app.summary.TripTitleFormatter
import java.time.LocalDate

fun TextView.bindTripDateVisibility(reply: ReplyItem2) {
    val start = reply.tripSnapshot?.tripStartDate
    val end = reply.tripSnapshot?.tripEndDate
    val now = LocalDate.now()

    visibility = if (start != null && end != null) {
        // The range is inclusive, so the view also shows on the trip's first and last days, and
        // only while the reply is not deleted.
        val isDuring = now in start..end
        if (isDuring && !reply.deleted.get()) View.VISIBLE else View.GONE
    } else {
        View.GONE
    }
}

fun TextView.bindTripDateText(reply: ReplyItem2) {
    val snapshot = reply.reply.internalPayload?.tripSnapshot
    val start = snapshot?.tripStartDate
    val end = snapshot?.tripEndDate
    val geoTags = snapshot?.geotags?.map { it.name } ?: emptyList()

    text = when {
        start != null && end != null -> {
            TripTitleFormatter.buildTitle(context, start, end, geoTags)
        }
        reply.mine -> context.getString(R.string.mine_plan)
        else -> null
    }

    // Another user's reply with no snapshot is hidden, while the writer's own reply stays visible
    // and falls back to the own-plan text.
    visibility = if (reply.deleted.get()==true || (!reply.mine && snapshot == null)) View.GONE else View.VISIBLE
}

fun TextView.bindAuthorOnlyVisibility(postWriterUserId: String, replyItems: ReplyItem) {
    val shouldShow = when (replyItems) {
        is ReplyItem.ParentReplyItem, is ReplyItem.ChildReplyItem -> {
            val deleted = replyItems.reply?.deleted?.get() ?: false
            // A null reply counts as not deleted, but its writer id cannot match, so it stays
            // hidden.
            !deleted && replyItems.reply?.writerUserId == postWriterUserId
        }
        else -> false
    }


    setVisibleOrGone(shouldShow)
}
