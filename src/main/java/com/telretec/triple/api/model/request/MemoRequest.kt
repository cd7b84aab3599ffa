/*
 * Nullable memo text plus attachment strings, with an empty list by default.
 */
package com.telretec.triple.api.model.request

data class MemoRequest (

        val memo: String?,

        val attachments: List<String> = emptyList()

)
