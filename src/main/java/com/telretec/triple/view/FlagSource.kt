/*
 * A source of a single on/off answer, read through isEnabled.
 */
package com.telretec.triple.view

interface FlagSource {
    fun isEnabled(): Boolean
}
