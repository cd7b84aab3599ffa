/*
 * Declares the tap on a reply's attached trip snapshot.
 */
package app.feature.date

import app.reply2.ReplyItem2

interface ReplyTripSnapshotListener {
    fun onReplyTripSnapshot(reply: ReplyItem2)
}
