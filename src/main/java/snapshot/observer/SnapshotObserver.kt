/*
 * Snapshot lifecycle hooks that do nothing by default; createObservers can supply per-snapshot
 * callbacks that are merged with the caller's.
 */
package snapshot.observer

import snapshot.Snapshot

interface SnapshotObserver {
    fun onAttach(snapshot: Snapshot, parent: Snapshot?, observers: ObserverPair?) {}
    fun onChanged(snapshot: Snapshot, changedSet: Set<Any>) {}
    fun onDispose(snapshot: Snapshot) {}
    fun createObservers(parent: Snapshot?, readonly: Boolean): ObserverPair? = null
}
