/*
 * One detected language, with its confidence score and a reliability flag.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Detection(

    val confidence: Double,
    val isReliable: Boolean,
    val language: String

) : Serializable
