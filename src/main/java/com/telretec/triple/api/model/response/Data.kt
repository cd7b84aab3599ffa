/*
 * A serializable payload holding nullable translations and nested lists of language detections.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Data(

    val translations: List<Translation>?,
    val detections: List<List<Detection>>?

) : Serializable
