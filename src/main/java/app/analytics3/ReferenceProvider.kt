/*
 * Lets an implementer expose a single reference string, which may be null.
 */
package app.analytics3

interface ReferenceProvider {

    val reference: String?

}
