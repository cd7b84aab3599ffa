/*
 * Lets a screen supply the trip id and geotags used to set up trip context.
 */
package app.config

interface TripNavigating {
    val navigationState: TripNavigationState
}
