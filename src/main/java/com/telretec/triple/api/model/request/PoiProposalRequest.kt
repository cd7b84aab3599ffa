/*
 * Describes a proposed POI; name, type, coordinates, address and comment are required, while the
 * images, items and other extras may be null.
 */
package com.telretec.triple.api.model.request

data class PoiProposalRequest(

    val name: String,
    val type: String,
    val latitude: Double,
    val longitude: Double,
    val address: String,
    val googlePlacesId: String?,
    val comment: String,
    val imageIds: List<String>?,
    val items: OfferItems?,
    val description: String?,
    val extra: String?,
    val email: String?
)
