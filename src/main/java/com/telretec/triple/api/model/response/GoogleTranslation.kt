/*
 * Serializable holder whose only field is a Data value named data.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class GoogleTranslation(
    val data: Data
) : Serializable
