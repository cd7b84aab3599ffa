/*
 * Request model holding just a name; it is not a data class.
 */
package com.telretec.triple.api.model.request

class UserProfileRequest(val name: String)
