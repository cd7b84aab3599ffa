package app.listener

/**
 * Receives the item of a clicked row. A fun interface, so callers pass a lambda.
 */
fun interface AirlineListener<T> {
    fun onItemClick(item: T)
}
