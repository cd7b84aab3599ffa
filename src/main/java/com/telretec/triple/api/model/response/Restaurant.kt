/*
 * A POI whose document type is always RESTAURANT.
 */
package com.telretec.triple.api.model.response

class Restaurant : POI() {

    override val type: DocumentType get() {
        return DocumentType.RESTAURANT
    }
}
