/*
 * Holds the title, image, cta and period values of a service main card; every field is nullable,
 * and the object is Serializable.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.article.ImagesValue
import com.telretec.triple.api.model.response.article.TextValue
import java.io.Serializable

data class ServiceMainCardFields(
    val primaryTitle: TextValue?,
    val secondaryTitle: TextValue?,

    val images: ImagesValue?,
    val cta: TextValue?,
    val period: TextValue?,
) : Serializable {
}
