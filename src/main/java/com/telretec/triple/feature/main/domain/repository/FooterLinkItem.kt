/*
 * One footer link entry as it appears in the configuration JSON; Gson binds each field to the key
 * named in its annotation.
 */
package com.telretec.triple.feature.main.domain.repository

import com.google.gson.annotations.SerializedName

data class FooterLinkItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("target")
    val target: String,
    @SerializedName("isEmphasized")
    val isEmphasized: Boolean,
    @SerializedName("action")
    val action: String,
)
