/*
 * Request model wrapping a single immutable token string; equality is identity.
 */
package com.telretec.triple.api.model.request

class TokenRequest(val token: String)
