/*
 * Sends snapshot lifecycle events to the observer list held in the top-level observers property,
 * which can only be set within this file. createObserverPair asks each observer for callbacks,
 * chains them onto the caller's read and write callbacks, and maps each contributing observer to
 * its own pair. That map has the shape notifyAttached takes when it hands each observer its pair.
 * notifyChanged builds the changed set once and shares it with every observer, and notifyDisposed
 * reports disposal.
 */
package snapshot.observer

import androidx.collection.MutableScatterSet
import app.collections.PersistentListBuilderable
import snapshot.Snapshot
import androidx.compose.runtime.snapshots.StateRecord
import snapshot.changes.SnapshotChanges

var observers: PersistentListBuilderable<out SnapshotObserver>? = null
    private set

internal fun PersistentListBuilderable<out SnapshotObserver>.notifyAttached(
    parent: Snapshot?,
    result: Snapshot,
    observerMap: Map<SnapshotObserver, ObserverPair>?
) {
    // Iterates by index over a size read once.
    val size = size
    for (i in 0 until size) {
        val observer = get(i)
        observer.onAttach(result, parent, observerMap?.get(observer))
    }
}

internal fun notifyChanged(snapshot: Snapshot, changes: MutableScatterSet<StateRecord>?) {
    val local = observers
    // Returning early here skips the SnapshotChanges conversion when no one is listening.
    if (local == null || local.isEmpty()) return

    // A null change set is reported as an empty set.
    val changedSet = changes?.let { 
        SnapshotChanges.asSet(it) 
    } ?: emptySet()

    local.forEach { observer ->
        observer.onChanged(snapshot, changedSet)
    }
}

internal fun notifyDisposed(snapshot: Snapshot) {
    observers?.forEach { observer ->
        observer.onDispose(snapshot)
    }
}

internal fun PersistentListBuilderable<out SnapshotObserver>.createObserverPair(
    parent: Snapshot?,
    readonly: Boolean,
    readObserver: ((Any) -> Unit)?,
    writeObserver: ((Any) -> Unit)?,
): Pair<ObserverPair, Map<SnapshotObserver, ObserverPair>?> {
    var readResult = readObserver
    var writeResult = writeObserver
    var mapResult: MutableMap<SnapshotObserver, ObserverPair>? = null

    forEach { observer ->
        val pair = observer.createObservers(parent, readonly)
        if (pair != null) {
            // Each observer's callback goes in front of the accumulated chain. With caller
            // callback R and observers A then B, the result runs B, then A, then R.
            readResult = mergeReadObservers(pair.readObserver, readResult)
            // Write callbacks are chained by the same function and in the same order.
            writeResult = mergeReadObservers(pair.writeObserver, writeResult)
            
            // The map is created only once some observer contributes a pair; otherwise null is
            // returned with the merged pair.
            if (mapResult == null) {
                mapResult = mutableMapOf()
            }
            mapResult!![observer] = pair
        }
    }
    return ObserverPair(readResult, writeResult) to mapResult
}

/**
 * When both callbacks are present, the result calls first and then second; otherwise it is
 * whichever one is non-null, or null if neither is.
 */
private fun mergeReadObservers(
    first: ((Any) -> Unit)?,
    second: ((Any) -> Unit)?
): ((Any) -> Unit)? {
    return when {
        first != null && second != null -> {
            { state: Any ->
                first(state)
                second(state)
            }
        }

        first == null -> second
        else -> first
    }
}
