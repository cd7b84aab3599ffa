/*
 * Serializable translation result: the translated text, the detected source language and the model
 * name.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Translation(
    val translatedText: String,
    val detectedSourceLanguage: String,
    val model: String,
) : Serializable
