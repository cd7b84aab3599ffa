/*
 * Request model pairing a nullable user id with a required token string.
 */
package com.telretec.triple.api.model.request

class VerifyTokenRequest(val userId: String?, val token: String)
