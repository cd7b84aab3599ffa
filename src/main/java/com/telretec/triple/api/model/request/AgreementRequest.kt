/*
 * Request body holding a single agreement flag; it is a plain class, so equality compares
 * identity.
 */
package com.telretec.triple.api.model.request

class AgreementRequest(
    val agreement: Boolean,
)
