/*
 * SearchedDocument specialized to Hotel, with no members of its own.
 */
package com.telretec.triple.api.model.response

class HotelSearchedDocument : SearchedDocument<Hotel>()
