/*
 * Summarises the messages attached to one resource, identified by its type and id.
 */
package com.telretec.triple.api.model.response.reply

import java.io.Serializable

class ReplyBoard(
    val resourceType: String,
    val resourceId: String,
    val rootMessagesCount: Int,
    val childMessagesCount: Int,
    val pinnedMessagesCount: Int,
    val pinnedMessages: List<ReplyResponse>
) : Serializable {
    /**
     * Recomputed on every read, e.g. 5 root + 3 child + 2 pinned gives 10.
     */
    val repliesCount: Int
        get() = rootMessagesCount + childMessagesCount + pinnedMessagesCount
}
