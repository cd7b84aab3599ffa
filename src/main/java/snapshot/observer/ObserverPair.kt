/*
 * Bundles an optional read callback and an optional write callback.
 */
package snapshot.observer

class ObserverPair(
    val readObserver: ((Any) -> Unit)? = null,
    val writeObserver: ((Any) -> Unit)? = null
)
