/*
 * Pairs a content id with the number of scraps it has.
 */
package com.telretec.triple.api.model.response

class ScrapCount(
    val id: String,
    val scrapCount: Int
)
