/*
 * Lets an implementer expose a single integer code for callers to read.
 */
package app.analytics3

interface CodeProvider {

    val code: Int

}
