/*
 * Holds one object's review draft and tells whether any field makes it worth autosaving.
 */
package com.telretec.triple.logic.autosaver

import app.attachment2.Attachment
import app.extension2.orZero

data class ReviewAutosaveContent(
    val objectId: String,
    val content: String?,
    val rating: Int?,
    val attachments: List<Attachment>?,
    val visitDate: String?
) {
    fun hasContent(): Boolean {
        // Any non-null visit date counts, even a blank one.
        return !content.isNullOrEmpty() || (rating.orZero() > 0) || !attachments.isNullOrEmpty() || (visitDate != null)
    }
}
