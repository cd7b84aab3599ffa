/*
 * Makes a deep copy by writing the whole object graph to memory and reading it back. Every
 * reachable object must be Serializable.
 */
package app.util

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

// Deep copy through Java serialization.
fun <T> T.deepCopy(): T {
    val byteOutputStream = ByteArrayOutputStream()
    // use closes the stream, flushing buffered data before the bytes are taken.
    ObjectOutputStream(byteOutputStream).use { it.writeObject(this) }
    val bytes = byteOutputStream.toByteArray()

    val byteInputStream = ByteArrayInputStream(bytes)

    // The cast is unchecked, and transient fields come back with default values.
    @Suppress("UNCHECKED_CAST")
    return ObjectInputStream(byteInputStream).use { it.readObject() } as T
}
