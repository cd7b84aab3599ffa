/*
 * Request body for adding a recommended checklist entry by name; the nullable template id and
 * template properties must be passed explicitly.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.response.ChecklistItemProperty

data class AddChecklistRecommendationRequest(
    val name: String,
    val templateId: String?,
    val templateProps: ChecklistItemProperty?
)
