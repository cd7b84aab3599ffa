/*
 * Holds a list of ActionsElement.Link values from a response.
 */
package com.telretec.triple.api.model.response.card

import com.telretec.triple.api.model.response.card.body.ActionsElement

data class FenvoRiaActionsResponse(
    val links: List<ActionsElement.Link>
)
