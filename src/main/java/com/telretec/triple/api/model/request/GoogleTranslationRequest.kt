/*
 * Translates text q from the source language to the target language; model and format are fixed
 * and are the same on every instance.
 */
package com.telretec.triple.api.model.request

class GoogleTranslationRequest (
        val q:String,
        val source: String,
        val target: String
) {
    val model = "nmt"
    val format = "text"
}
