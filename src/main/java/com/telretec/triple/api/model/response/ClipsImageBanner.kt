/*
 * Holds one image banner's image, ad identifier and link, all required strings.
 */
package com.telretec.triple.api.model.response

data class ClipsImageBanner(

    val image: String,

    val adsId: String,

    val link: String
)
