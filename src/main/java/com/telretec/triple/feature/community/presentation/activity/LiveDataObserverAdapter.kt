/*
 * Turns a plain function into a LiveData observer that equals any Observer which is also a
 * FunctionAdapter with an equal delegate.
 */
package com.telretec.triple.feature.community.presentation.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Equality and hashCode both use the delegate, so they stay consistent for hash-based
            // lookups.
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) = function.invoke(value)
}
