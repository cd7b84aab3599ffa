/*
 * Runtime field marker; AnnotatedFieldExclusion skips every field that carries it.
 */
package api.serialization

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializedFieldMarker
