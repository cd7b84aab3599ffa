/*
 * Wraps a single nullable comment string for a scrap memo.
 */
package com.telretec.triple.api.model.request

class ScrapMemoRequest(
    val comment: String?
)
