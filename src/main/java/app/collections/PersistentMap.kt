/*
 * Read-only map whose builder is edited as a MutableMap and then built back.
 */
package app.collections

interface PersistentMap<K, V> : Map<K, V> {

    interface Builder<K, V> : MutableMap<K, V> {

        fun build(): PersistentMap<K, V>
    }

    fun builder(): Builder<K, V>
}
