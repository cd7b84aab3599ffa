/*
 * Groups optional name and contents with a required card; implements Serializable.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class MagazinePostSource(
    val name:   String?,
    val card:   MagazinePostSourceCard,
    val contents: List<MagazinePostSourceContent>?,
):  Serializable
