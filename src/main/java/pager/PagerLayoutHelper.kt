/*
 * Adapts a c1_2 state and a b1_2 density into a t0_2 scope by reading values from the state and
 * turning scroll requests into calls on it.
 */
@file:JvmName("PagerLayoutHelper")

package pager

import b0.b1_2

import j0.t0_2

import k0.c1_2

import kotlin.math.roundToInt

fun pagerScrollScope(
    state: c1_2,
    density: b1_2,
): t0_2 = object : t0_2, b1_2 by density {
    override fun a(): Int {
        return state.J()
    }

    override fun c(): Int {
        // Needs a non-empty state.E().l(), since last() throws on an empty list.
        return state.E().l().last().index
    }

    override fun d(index: Int, offset: Int) {
        // For example, an offset of 50 over an L() of 200 gives 0.25.
        val roundPositionFraction = offset.toFloat() / state.L()
        state.t0(index, roundPositionFraction, true)
    }

    override fun g(): Int {
        return state.B()
    }

    override fun h(): Int {
        return state.A()
    }

    override fun f(targetIndex: Int, targetOffset: Int): Int {
        // With x() 2, y() 0.5, L() 100, target 4 and offset 10 this gives 160; upDownDifference is
        // 250, so 410 is clamped to H()..F() before 250 is subtracted.
        val position = (
            (targetIndex - state.x()) * state.L()
                - state.y() * state.L()
                + targetOffset
            ).roundToInt()
        val coercedPosition = (state.upDownDifference + position)
            .coerceIn(
                state.H(),
                state.F(),
            )

        // Distance from the current position to the target, limited to the allowed scroll range.
        return (coercedPosition - state.upDownDifference).toInt()
    }
}
