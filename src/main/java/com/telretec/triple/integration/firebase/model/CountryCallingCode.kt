/*
 * Describes a country's calling code and country code, with country names keyed by language code.
 */
package com.telretec.triple.integration.firebase.model

import java.io.Serializable
import java.util.Locale

data class CountryCallingCode (
    val callingCode: String,
    val countryCode: String,
    val countryNames: Map<String, String>
) : Serializable {

  fun getUserCountryName(language: String): String {
    // Falls back to the English name and then to an empty string; for example, "fr" with only ko
    // and en keys returns the en name.
    return countryNames[language] ?: countryNames[Locale.ENGLISH.language] ?: ""
  }
}
