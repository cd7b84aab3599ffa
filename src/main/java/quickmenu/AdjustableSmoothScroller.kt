package quickmenu

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * AdjustableSmoothScroller
 * =========================
 *
 * A custom [LinearSmoothScroller] that allows control over the duration of
 * smooth scrolling operations on a [RecyclerView].
 *
 * ### Features
 *
 * - Adjustable smooth scroll duration used to derive the speed per pixel.
 * - Factors that shorten or lengthen the scrolling and deceleration times.
 *
 * ### Parameters
 *
 * @param recyclerView The [RecyclerView] instance being scrolled.
 * @param scrollDuration Base value in milliseconds from which the speed per pixel
 *                       is derived.
 *                       - A higher value results in a slower scroll (longer duration).
 *                       - A lower value results in a faster scroll (shorter duration).
 * @param accelerationFactor Divisor applied to the scrolling time, clamped to 0.1..3.0.
 *                           Values greater than 1.0 shorten the scrolling time,
 *                           values less than 1.0 lengthen it.
 * @param decelerationFactor Divisor applied to the deceleration time, clamped to 0.1..3.0.
 *                           Values greater than 1.0 shorten the deceleration time,
 *                           values less than 1.0 lengthen it.
 *
 * ### Example
 * ```
 * val quickMenuScroller = AdjustableSmoothScroller(
 *     recyclerView = recyclerView,
 *     scrollDuration = 65,
 *     accelerationFactor = 1.4f,
 *     decelerationFactor = 1.0f
 * )
 * ```
 *
 * @see LinearSmoothScroller
 * @see LinearLayoutManager
 * @see RecyclerView
 *
 */
open class AdjustableSmoothScroller(
    private val recyclerView: RecyclerView,
    private val scrollDuration: Int,
    private val accelerationFactor: Float,
    private val decelerationFactor: Float
) : LinearSmoothScroller(recyclerView.context) {

    /**
     * Calculates the total scroll time for a given distance.
     *
     * The result is the sum of [calculateTimeForScrolling] and
     * [calculateTimeForDeceleration] for the same distance, so it is an
     * approximation of the time the scroller needs.
     *
     * @param distancePx The distance to scroll, in pixels.
     * @return The total scroll time, in milliseconds, for the given distance.
     */
    fun calculateTotalScrollTime(distancePx: Int): Int {
        // Calculate the time for scrolling and deceleration and add them to get the total time
        return calculateTimeForScrolling(distancePx) + calculateTimeForDeceleration(distancePx)
    }

    /**
     * Limits the `requested` offset to the space the [RecyclerView] leaves beside
     * the target view along the scroll axis.
     *
     * **Handling Orientation**
     *
     * Different orientations in [LinearLayoutManager] require separate calculations.
     *
     * - **Horizontal** orientation utilizes the `width` for calculations.
     * - **Vertical** orientation utilizes the `height`.
     *
     * Returns 0 when the layout manager is not a [LinearLayoutManager].
     */
    fun calculateCenterOffset(requested: Int, targetView: View): Int {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            // GridLayoutManager extends LinearLayoutManager, so it takes this path too; only the
            // orientation picks which axis is measured.
            return if (it.orientation == LinearLayoutManager.HORIZONTAL) {
                // Width of the RecyclerView not taken by the item
                val freeWidth = (recyclerView.width - targetView.width).coerceAtLeast(0)
                // Example: a 1080 px wide list and a 300 px item leave 780 px, so a request of
                // 1000 becomes 780 and -900 becomes -780.
                requested.coerceIn(-freeWidth, freeWidth)
            } else {
                // Height of the RecyclerView not taken by the item
                val freeHeight = (recyclerView.height - targetView.height).coerceAtLeast(0)
                requested.coerceIn(-freeHeight, freeHeight)
            }
        }
        return 0
    }

    /**
     * Calculates the time in milliseconds to scroll one pixel, based on the
     * given `displayMetrics`.
     *
     * The speed is the scroll duration divided by the ratio of density (in DPI)
     * to the logical display density.
     *
     * @param displayMetrics The display metrics of the device.
     * @return The time per pixel for smooth scrolling, as a floating-point
     *  value.
     *
     * @see DisplayMetrics
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // DisplayMetrics.density is densityDpi / 160, so the divisor is about 160 on every screen
        // and the result is roughly scrollDuration / 160 ms per pixel. With 65 that is about 0.41
        // ms per pixel, so 1000 px take about 406 ms before the factors apply. Because the
        // distance is in pixels, the same dp distance takes longer on denser screens.
        return scrollDuration / (displayMetrics.densityDpi / displayMetrics.density)
    }

    /**
     * Calculates the time for deceleration based on the given distance.
     *
     * The deceleration factor is clamped between 0.1 and 3.0 to ensure that
     * the deceleration time does not become too short or too long.
     *
     * @param dx The distance to scroll.
     * @return The time for deceleration, in milliseconds.
     */
    override fun calculateTimeForDeceleration(dx: Int): Int {
        // The clamp keeps the divisor positive, so a zero or negative factor can never divide by
        // zero or flip the sign of the time.
        val clampedDecelerationFactor = decelerationFactor.coerceIn(0.1f, 3.0f)
        // The base class derives deceleration time from calculateTimeForScrolling, which is
        // overridden here. This time is therefore divided by the acceleration factor as well as by
        // this one. toInt truncates toward zero.
        return (super.calculateTimeForDeceleration(dx) / clampedDecelerationFactor).toInt()
    }

    /**
     * Calculates the time for scrolling based on the given distance.
     *
     * The acceleration factor is clamped between 0.1 and 3.0 to ensure that
     * the scrolling time does not become too short or too long.
     *
     * @param dx The distance to scroll.
     * @return The time for scrolling, in milliseconds.
     */
    override fun calculateTimeForScrolling(dx: Int): Int {
        val clampedAccelerationFactor = accelerationFactor.coerceIn(0.1f, 3.0f)
        // Example: a base time of 280 ms with a factor of 1.4 gives 200 ms, and a factor of 0.5
        // gives 560 ms.
        return (super.calculateTimeForScrolling(dx) / clampedAccelerationFactor).toInt()
    }
}
