/*
 * Pairs a curations response's featured content with its quick links.
 */
package com.telretec.triple.api.model.response

data class CurationsResponse(

    val featured: Featured,
    val quickLink: QuickLink
)
