/*
 * Top-level factories for empty persistent maps, lists and sets; the list and set factories return
 * the builder-capable interfaces.
 */
package app.collections

import app.collections.list.emptyPersistentList
import app.collections.map.PersistentMapImpl
import app.collections.set.PersistentSetImpl

fun <K, V> persistentMapOf(): PersistentMap<K, V> = PersistentMapImpl.empty()

fun <E> persistentListOf(): PersistentListBuilderable<E> = emptyPersistentList()

fun <E> persistentSetOf(): PersistentSetBuilderable<E> = PersistentSetImpl.empty()
