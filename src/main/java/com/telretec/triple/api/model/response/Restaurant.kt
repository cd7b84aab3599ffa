package com.telretec.triple.api.model.response

class Restaurant : POI() {

    /**
     * Always RESTAURANT, whatever the payload says.
     */
    override fun getType(): DocumentType {
        return DocumentType.RESTAURANT
    }
}
