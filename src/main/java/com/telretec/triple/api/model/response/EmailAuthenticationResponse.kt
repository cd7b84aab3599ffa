/*
 * Carries one email verification token, assigned by the constructor and read-only afterwards.
 */
package com.telretec.triple.api.model.response

class EmailAuthenticationResponse {
    val emailVerificationToken: String

    constructor(emailVerificationToken: String) {
        this.emailVerificationToken = emailVerificationToken
    }
}
