/*
 * Contract for models that expose a non-null string id; Indexable bounds its source by it.
 */
package com.telretec.triple.api.model.response

interface Identifiable {
    val id: String
}
