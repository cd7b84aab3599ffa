/*
 * Holds display text plus an optional link and user name, both defaulting to null.
 */
package com.telretec.triple.api.model.response.selfpackage

import java.io.Serializable

data class SelfPackageText(
    val text: String?,
    val link: String? = null,
    val userName: String? = null
) : Serializable
