/*
 * Builds the snap behaviour of a pager. finalSnapOffset finds the nearest visible page offsets on
 * either side of the snap position and lets calculateFinalOffset pick one. approachOffset turns a
 * decay distance into whole-page travel before that final snap. calculateSnapOffset is one such
 * picker: it chooses a bound from the fling direction, or, for slow flings, from the fraction of a
 * page scrolled.
 */
package ui.pager

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.unit.LayoutDirection
import app.stacktrace.e_2
import k0.d0_2
import kotlin.math.abs
import kotlin.math.sign

/**
 * calculateFinalOffset receives the velocity, the lower bound and the upper bound, in that order,
 * and is expected to return one of the bounds or 0.
 */
fun pagerSnapLayoutInfoProvider(
    pagerState: PagerState,
    snapDistance: PagerSnapDistance,
    calculateFinalOffset: (Float, Float, Float) -> Float,
): SnapLayoutInfoProvider {
    return object : SnapLayoutInfoProvider {

        val layoutInfo
            get() = pagerState.layoutInfo

        fun Float.isValidOffset(): Boolean =
            this != Float.POSITIVE_INFINITY && this != Float.NEGATIVE_INFINITY

        // Closest offsets before (<= 0) and after (>= 0) the snap position among the visible pages.
        private fun searchForSnappingBounds(snapPosition: SnapPosition, velocity: Float): Pair<Float, Float> {
            val pages = layoutInfo.visiblePagesInfo
            var lowerBoundOffset = Float.NEGATIVE_INFINITY
            var upperBoundOffset = Float.POSITIVE_INFINITY
            for (index in pages.indices) {
                val page = pages[index]
                val offset = distanceToSnapPosition(
                    d0_2.a(layoutInfo),
                    layoutInfo.g(),
                    layoutInfo.c(),
                    layoutInfo.j(),
                    page.offset,
                    page.index,
                    snapPosition,
                    pagerState.J()
                )
                if (offset <= 0f && offset > lowerBoundOffset) {
                    lowerBoundOffset = offset
                }
                if (offset >= 0f && offset < upperBoundOffset) {
                    upperBoundOffset = offset
                }
            }
            // With no page on one side, that side takes the other side's value. With no visible
            // pages, both bounds end as positive infinity, which finalSnapOffset turns into 0.
            if (lowerBoundOffset == Float.NEGATIVE_INFINITY) {
                lowerBoundOffset = upperBoundOffset
            }
            if (upperBoundOffset == Float.POSITIVE_INFINITY) {
                upperBoundOffset = lowerBoundOffset
            }
            // When e() is false, both bounds become 0 for a fling towards the next page; otherwise
            // only the upper bound does.
            if (!pagerState.e()) {
                if (pagerState.isFlingTowardsNextPage(velocity)) {
                    lowerBoundOffset = 0f
                    upperBoundOffset = 0f
                } else {
                    upperBoundOffset = 0f
                }
            }
            // When d() is false, the lower bound always becomes 0, and the upper bound does too
            // unless the fling is towards the next page.
            if (!pagerState.d()) {
                if (!pagerState.isFlingTowardsNextPage(velocity)) {
                    upperBoundOffset = 0f
                }
                lowerBoundOffset = 0f
            }
            return lowerBoundOffset to upperBoundOffset
        }

        override fun finalSnapOffset(velocity: Float): Float {
            val (lowerBoundOffset, upperBoundOffset) =
                searchForSnappingBounds(pagerState.layoutInfo.snapPosition, velocity)
            val finalSnappingOffset = calculateFinalOffset(velocity, lowerBoundOffset, upperBoundOffset)
            if (!(finalSnappingOffset == lowerBoundOffset ||
                    finalSnappingOffset == upperBoundOffset ||
                    finalSnappingOffset == 0f)
            ) {
                // An out-of-range value is only reported here; it is still returned if it is
                // finite.
                e_2.c("Final Snapping Offset Should Be one of $lowerBoundOffset, $upperBoundOffset or 0.0")
            }
            return if (finalSnappingOffset.isValidOffset()) finalSnappingOffset else 0f
        }

        override fun approachOffset(velocity: Float, decayOffset: Float): Float {
            val effectivePageSize = pagerState.K() + pagerState.M()
            if (effectivePageSize == 0) {
                return 0f
            }
            val initialPage = if (velocity < 0f) pagerState.A() + 1 else pagerState.A()
            val proposedTargetPage =
                ((decayOffset / effectivePageSize).toInt() + initialPage).coerceIn(0, pagerState.J())
            val targetPage = snapDistance.calculateTargetPage(
                initialPage,
                proposedTargetPage,
                velocity,
                pagerState.K(),
                pagerState.M()
            ).coerceIn(0, pagerState.J())
            // Travel stops one page short of the target. For target 5 from 3: |2*1000| - 1000 =
            // 1000, signed by velocity. A target 0 or 1 page away gives 0.
            val approachOffset =
                (abs((targetPage - initialPage) * effectivePageSize) - effectivePageSize).coerceAtLeast(0)
            return if (approachOffset == 0) approachOffset.toFloat() else approachOffset * sign(velocity)
        }
    }
}

fun calculateSnapOffset(
    pagerState: PagerState,
    layoutDirection: LayoutDirection,
    snapPositionalThreshold: Float,
    flingVelocity: Float,
    lowerBoundOffset: Float,
    upperBoundOffset: Float
): Float {
    var isForward = pagerState.isFlingTowardsNextPage(flingVelocity)
    // Flipped for horizontal layouts that are not left-to-right.
    if (pagerState.layoutInfo.orientation != Orientation.Vertical && layoutDirection != LayoutDirection.Ltr) {
        isForward = !isForward
    }
    val pageSize = pagerState.layoutInfo.j()
    val offsetFromSnappedPosition = if (pageSize == 0) {
        0f
    } else {
        pagerState.mainAxisDelta() / pageSize
    }
    // toInt truncates toward zero, so the fraction keeps its sign: 1.3 pages gives 0.3, and -1.3
    // gives -0.3.
    val offsetOverflow = offsetFromSnappedPosition - offsetFromSnappedPosition.toInt()
    return when (pagerState.density.flingDirection(flingVelocity)) {
        SnapDirection.Stay -> {
            // Past the threshold, forward takes the upper bound and backward the lower. Otherwise,
            // once |offsetFromSnappedPosition| reaches |P()|, forward takes the lower bound and
            // backward the upper. Failing both, the bound nearer 0 wins.
            val snapToLowerBound = if (abs(offsetOverflow) > snapPositionalThreshold) {
                !isForward
            } else if (abs(offsetFromSnappedPosition) >= abs(pagerState.P())) {
                isForward
            } else {
                abs(lowerBoundOffset) < abs(upperBoundOffset)
            }
            if (snapToLowerBound) lowerBoundOffset else upperBoundOffset
        }

        SnapDirection.Forward -> upperBoundOffset

        SnapDirection.Backward -> lowerBoundOffset

        else -> 0f
    }
}

private fun PagerState.mainAxisDelta(): Float =
    if (layoutInfo.orientation == Orientation.Horizontal) X().x else X().y

/**
 * True when the sign test equals layoutInfo.i(). The sign comes from -velocity when Z() holds, and
 * otherwise from the main-axis scroll delta.
 */
private fun PagerState.isFlingTowardsNextPage(velocity: Float): Boolean {
    val reverse = layoutInfo.i()
    val isPositive = (if (Z()) -velocity else mainAxisDelta()) > 0f
    return isPositive && reverse || !isPositive && !reverse
}
