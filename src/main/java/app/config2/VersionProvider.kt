/*
 * Declares a source for a version string that implementations expose.
 */
package app.config2

interface VersionProvider {
    val version: String
}
