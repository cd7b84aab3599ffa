/*
 * Holds one string in several language slots and picks a single one for display.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Translatable(
    val primary: String?,
    val ko: String? = null,
    val en: String? = null,
    val local: String? = null,
) : Serializable {

    /**
     * Checks the slots in the order primary, ko, en, local and returns the first that is neither
     * null nor empty. For example, primary "" and en "Hi" gives "Hi". If every slot is null or
     * empty, the result is an empty string.
     */
    val text: String get() {
        return when {
            !primary.isNullOrEmpty() -> primary
            !ko.isNullOrEmpty() -> ko
            !en.isNullOrEmpty() -> en
            !local.isNullOrEmpty() -> local
            else -> ""
        }
    }
}
