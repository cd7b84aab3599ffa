/*
 * Says whether a notification is present, with an optional untyped JSON domain.
 */
package com.telretec.triple.api.model.response

import com.google.gson.JsonElement

data class CsNotification(

    val isPresent: Boolean,

    val domain: JsonElement?
)
