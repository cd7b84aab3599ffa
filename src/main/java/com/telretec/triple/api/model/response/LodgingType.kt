/*
 * Lists the three kinds of lodging that a Lodging entry can have.
 */
package com.telretec.triple.api.model.response

enum class LodgingType {
    CUSTOM_POI, POI_HOTEL, RESERVED_HOTEL
}
