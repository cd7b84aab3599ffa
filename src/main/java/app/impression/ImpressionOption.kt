package app.impression

/**
 * Thresholds are visible fractions. A cross threshold of 0 or less turns the perpendicular check
 * off.
 */
class ImpressionOption(
    val mainImpressionThreshold: Float,
    val crossImpressionThreshold: Float = 0f,
    val disappearanceThreshold: Float = 0.1f,
) {
    companion object {
        private val HALF_VISIBLE = ImpressionOption(0.5f)
        private val MOSTLY_VISIBLE = ImpressionOption(0.8f)

        val halfVisible: ImpressionOption get() = HALF_VISIBLE
        val mostlyVisible: ImpressionOption get() = MOSTLY_VISIBLE

        /** Never reached (a visible fraction is at most 1), so the row is never counted. */
        fun none(): ImpressionOption = ImpressionOption(Float.POSITIVE_INFINITY)
    }
}
