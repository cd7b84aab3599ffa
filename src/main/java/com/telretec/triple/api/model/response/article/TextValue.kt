/*
 * Pairs article text with an optional style, both settable only inside the class.
 */
package com.telretec.triple.api.model.response.article

class TextValue : ContentValue {

    var style: TextStyle? = null
        private set

    var text: String? = null
        private set

    /**
     * A null text prints as an empty string, never as "null".
     */
    override fun toString(): String {
        return text ?: ""
    }
}
