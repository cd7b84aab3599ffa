/*
 * Holds the tracker's settings; getDefault returns one shared instance, and copy makes variants.
 */
package app.impression

data class ImpressionTrackerConfig(
    val visibleOnScreenOnly: Boolean = true,
    val nestedImpressEnabled: Boolean = true,
    val impressionTimeThresholdInMillis: Long = 2_000L,
) {

    companion object {
        private val DEFAULT = ImpressionTrackerConfig()
        fun getDefault(): ImpressionTrackerConfig = DEFAULT
    }
}
