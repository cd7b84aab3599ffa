/*
 * Returns the JVM identity hash, ignoring any overridden hashCode of the instance.
 */
package cancellation

internal fun identityHash(instance: Any?): Int = System.identityHashCode(instance)
