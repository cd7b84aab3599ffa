/*
 * Marker joining Set with PersistentCollection; it adds no members of its own.
 */
package app.collections

interface PersistentSet<out E> : Set<E>, PersistentCollection<E>
