/*
 * Data class pairing an id with a type; equality compares both.
 */
package com.telretec.triple.api.model.request

data class Resource(val id: String, val type: String)
