/*
 * Two application modes, each carrying its own lowercase string value.
 */
package com.telretec.triple.api.model.request

enum class ItineraryApplicationType(val value: String) {
    APPENDING("appending"),
    REPLACEMENT("replacement") ;
}
