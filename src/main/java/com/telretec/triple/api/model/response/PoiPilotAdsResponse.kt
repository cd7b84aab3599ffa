/*
 * Wraps a list of PoiPilotAd entries; the list itself may be null.
 */
package com.telretec.triple.api.model.response

data class PoiPilotAdsResponse(
    val ads: List<PoiPilotAd>?
)
