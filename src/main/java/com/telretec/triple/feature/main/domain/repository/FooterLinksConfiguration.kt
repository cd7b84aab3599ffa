/*
 * The top-level shape of the footer JSON: a single "items" array of link entries.
 */
package com.telretec.triple.feature.main.domain.repository

import com.google.gson.annotations.SerializedName

data class FooterLinksConfiguration(
    @SerializedName("items")
    val items: List<FooterLinkItem>,
)
