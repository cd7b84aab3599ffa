/*
 * Any request type exposing a typed key through one property.
 */
package app.cloudinary

interface KeyedRequest<Key> {
    val key: Key
}
