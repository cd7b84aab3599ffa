package com.telretec.triple.integration.firebase.model

import java.io.Serializable

/**
 * A language the translation tool offers, read from the remote config's language list: [code] is
 * the language code, [language] its display name.
 */
data class TranslationLanguage(
    val code: String,
    val language: String
) : Serializable
