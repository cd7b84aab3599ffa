/*
 * Returns increasing request codes atomically, starting at 5001.
 */
package app.helper

import java.util.concurrent.atomic.AtomicInteger

internal object RequestCodeGenerator {

    private val counter = AtomicInteger(5000)

    fun next(): Int {
        return counter.incrementAndGet()
    }
}
