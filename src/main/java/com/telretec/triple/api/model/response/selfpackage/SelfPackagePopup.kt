/*
 * Describes a popup's icon and its title, body and button texts, each of which may be null.
 */
package com.telretec.triple.api.model.response.selfpackage

import java.io.Serializable

data class SelfPackagePopup(
    val icon: String?,
    val title: SelfPackageText?,
    val body: SelfPackageText?,
    val button: SelfPackageText?
) : Serializable
