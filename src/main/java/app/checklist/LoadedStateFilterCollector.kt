package app.checklist

import h70.h_2
import w8.i_2

/**
 * A collector that passes on only the values for which both `c().a()` and `a().a()` hold.
 */
class LoadedStateFilterCollector(
    private val downstream: h_2<i_2>
) : h_2<i_2> {

    override suspend fun emit(value: i_2) {
        // Both checks must pass; `a().a()` is evaluated only when `c().a()` is true.
        if (value.c().a() &&
            value.a().a()
        ) {
            downstream.emit(value)
        }
    }
}
