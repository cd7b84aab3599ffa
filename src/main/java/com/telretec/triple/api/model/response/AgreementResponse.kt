/*
 * Read-only agreement result: the setters are private, so agreement starts false, createdAt and
 * message start null, and outside code cannot change them.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable
import java.util.Date

class AgreementResponse : Serializable {
    var agreement: Boolean = false
        private set
    var createdAt: Date? = null
        private set
    var message: String? = null
        private set
}
