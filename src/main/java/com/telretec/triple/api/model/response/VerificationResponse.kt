/*
 * Carries one verified flag; as a plain class, instances compare by identity.
 */
package com.telretec.triple.api.model.response

class VerificationResponse(

    val verified: Boolean
)
