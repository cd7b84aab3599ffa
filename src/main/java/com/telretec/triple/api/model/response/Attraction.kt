/*
 * POI subtype whose only change is reporting ATTRACTION as its document type.
 */
package com.telretec.triple.api.model.response

class Attraction : POI() {

    override val type: DocumentType
        get() = DocumentType.ATTRACTION
}
