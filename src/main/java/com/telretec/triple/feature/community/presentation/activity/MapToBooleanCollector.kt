package com.telretec.triple.feature.community.presentation.activity

import h70.FlowCollector
import w8.i_2
import w8.w_2

class MapToBooleanCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<i_2> {
    /**
     * One output per input: true only when value.d() is w_2.b_2.
     */
    override suspend fun emit(value: i_2) {
        downstream.emit(value.d() is w_2.b_2)
    }
}
