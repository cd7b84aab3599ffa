/*
 * Pairs an optional POI element with an optional links element; either may be null.
 */
package com.telretec.triple.api.model.response.card

import com.telretec.triple.api.model.response.card.body.LinksElement
import com.telretec.triple.api.model.response.card.body.PoisElement

data class FenvoRiaTabContentResponse(
  val pois: PoisElement?,
  val links: LinksElement?
)
