/*
 * Reviewable documents expose a name, region and document type, and are serializable.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

interface Reviewable : Identifiable, Serializable {
    val primaryName: String?
    val regionId: String?
    val type: DocumentType
}
