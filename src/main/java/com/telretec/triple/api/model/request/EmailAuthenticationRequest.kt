/*
 * Request model carrying a single email string, fixed at construction.
 */
package com.telretec.triple.api.model.request

class EmailAuthenticationRequest(val email: String)
