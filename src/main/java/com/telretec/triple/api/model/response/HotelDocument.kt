/*
 * Document specialized to Hotel, adding no members of its own.
 */
package com.telretec.triple.api.model.response

class HotelDocument : Document<Hotel>()
