/*
 * Contract for a spot that is identified by a code string and a name string.
 */
package com.telretec.triple.api.model.response

interface WeatherSpot {
    val spotCode: String
    val spotName: String
}
