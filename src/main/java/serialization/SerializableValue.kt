/*
 * Marker annotation with no parameters; Kotlin's default runtime retention applies.
 */
package serialization

annotation class SerializableValue
