/*
 * Source content linked from a magazine post; every field may be null, and scrap holds the linked
 * content's scrap state.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class MagazinePostSourceContent(

        val title: String?,

        val description: String?,

        val scrap: MagazinePostSourceContentScrap?,

        val image: Image?,

        val categories: List<String>?,

        val target: String?,

        val eventMetadata: Map<String, Any>?


) : Serializable
