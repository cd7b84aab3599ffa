/*
 * Runtime-retained marker annotation that can be placed only on fields.
 */
package api.serialization

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class GsonFieldMarker
