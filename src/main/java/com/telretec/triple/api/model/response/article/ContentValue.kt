/*
 * Gathers the article content value types into one closed, serializable family.
 */
package com.telretec.triple.api.model.response.article

import java.io.Serializable

sealed interface ContentValue : Serializable
