/*
 * Marker interface extending Collection, shared by the persistent list and set types.
 */
package app.collections

interface PersistentCollection<out E> : Collection<E>
