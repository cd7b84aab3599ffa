/*
 * Holds the resource type strings offered as filters for a review list.
 */
package com.telretec.triple.api.model.response

class ReviewListFilters(
    val resourceTypes: List<String>
)
