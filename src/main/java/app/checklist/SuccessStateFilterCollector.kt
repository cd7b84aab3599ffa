package app.checklist

import h70.h_2
import w8.i_2
import w8.w_2

/**
 * Collector that passes on only the values whose state is a [w_2.c_2].
 */
class SuccessStateFilterCollector(
    private val downstream: h_2<i_2>
) : h_2<i_2> {

    override suspend fun emit(value: i_2) {
        // Only a `w_2.c_2` state is forwarded; every other state is dropped silently.
        when (value.d()) {
            is w_2.c_2 -> downstream.emit(value)
            else -> { /* filter out */ }
        }
    }
}
