/*
 * Immutable, Java-serializable area record; displayName may be null, while id and name are
 * required.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ProductDomesticArea(
        val id: String,

        val name: String,

        val displayName: String?,

        val representative: Boolean
) : Serializable
