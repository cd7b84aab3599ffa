/*
 * Carries an optional text color, which only this class can set.
 */
package com.telretec.triple.api.model.response.article

import java.io.Serializable

class TextStyle : Serializable {

    var color: String? = null
        private set
}
