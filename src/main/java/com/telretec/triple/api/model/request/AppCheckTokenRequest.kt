/*
 * Request body holding only the type string of an app check token request.
 */
package com.telretec.triple.api.model.request

data class AppCheckTokenRequest(
    val type: String
)
