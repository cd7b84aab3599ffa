/*
 * Card value implementing java.io.Serializable, so Java serialization also needs every non-null
 * property value to be serializable; only fields is non-null.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ServiceMainCard(
    val template: ServiceMainCardType?,
    val fields: ServiceMainCardFields,
    val style: ServiceMainCardStyle?,
    val author: Author?
) : Serializable
