package app.checklist

import app.ext.extractError
import h70.h_2
import w8.i_2

/**
 * A collector that maps each value to its error via [extractError].
 */
class ErrorMapCollector(
    private val downstream: h_2<Throwable?>
) : h_2<i_2> {

    override suspend fun emit(value: i_2) {
        // Every value is forwarded, even when its extracted error is null.
        downstream.emit(extractError(value))
    }
}
