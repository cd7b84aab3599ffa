/*
 * Response model holding a single immutable token string, nothing else.
 */
package com.telretec.triple.api.model.response

class TokenResponse(val token: String)
