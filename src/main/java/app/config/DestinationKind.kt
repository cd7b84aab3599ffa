/*
 * Lists the two kinds of destination: zone and region.
 */
package app.config

enum class DestinationKind {
    ZONE,
    REGION,
}
