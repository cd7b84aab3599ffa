/*
 * Supplies a constant version string through the VersionProvider interface.
 */
package app.config2

class FixedVersionProvider : VersionProvider {
    override val version: String
        get() = "7.19.0"
}
