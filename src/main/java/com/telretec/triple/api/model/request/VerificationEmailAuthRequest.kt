/*
 * Pairs an email verification token with an auth code in one body.
 */
package com.telretec.triple.api.model.request

class VerificationEmailAuthRequest(
    val emailVerificationToken: String,
    val authCode: String
)
