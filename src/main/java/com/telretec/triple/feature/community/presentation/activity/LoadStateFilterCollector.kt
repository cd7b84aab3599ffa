package com.telretec.triple.feature.community.presentation.activity

import h70.FlowCollector
import w8.i_2
import w8.w_2

class LoadStateFilterCollector(
    private val downstream: FlowCollector<i_2>
) : FlowCollector<i_2> {
    /**
     * Non-matching values are dropped, not delayed; matching ones pass through unchanged.
     */
    override suspend fun emit(value: i_2) {
        if (value.d() is w_2.c_2) {
            downstream.emit(value)
        }
    }
}
