/*
 * Passes on only true values and drops false ones, so downstream sees true alone.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.FlowCollector

class TrueFilterCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) downstream.emit(value)
    }
}
