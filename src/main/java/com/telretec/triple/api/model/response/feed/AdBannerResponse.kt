/*
 * Describes one ad banner by its ad id, image and link, each a non-null String.
 */
package com.telretec.triple.api.model.response.feed

data class AdBannerResponse(
   val adsId: String,
   val image: String,
   val link: String
)
