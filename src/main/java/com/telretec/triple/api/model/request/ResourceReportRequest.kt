/*
 * Carries report fields, all nullable, with media defaulting to null.
 */
package com.telretec.triple.api.model.request

class ResourceReportRequest(
        val email: String?,
        val comment: String?,
        val type: String?,
        val media: List<String>? = null
)
