package app.config

/**
 * A marker interface for navigating within/to a trip context
 * WITHOUT publishing updates to the TripContextViewModel state.
 */
interface SilentTripNavigating : TripNavigating
