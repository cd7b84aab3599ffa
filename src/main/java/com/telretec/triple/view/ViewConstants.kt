package com.telretec.triple.view

/**
 * Holds three string constants, all null; getCachedValue returns the private one.
 */
object ViewConstants {
    @JvmField
    val defaultKey: String? = null
    private val cachedValue: String? = null
    @JvmField
    val fallbackKey: String? = null

    fun getCachedValue(): String? = cachedValue
}
