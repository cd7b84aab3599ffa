package com.telretec.triple.feature.community.presentation.activity

import h70.FlowCollector
import w8.i_2

class ConditionFilterCollector(
    private val downstream: FlowCollector<i_2>
) : FlowCollector<i_2> {
    override suspend fun emit(value: i_2) {
        // Both checks must hold; && skips value.a().a() when the first one fails.
        if (value.c().a() && value.a().a()) {
            downstream.emit(value)
        }
    }
}
