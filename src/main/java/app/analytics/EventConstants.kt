package app.analytics

/** Category and action of the analytics event that reports the reverse-geocoded area of a session. */
object EventConstants {
    const val GEOCODING_CATEGORY = "geocoding"
    const val GEOCODING_ACTION = "reverse_geocoding"
}
