package app.random

import kotlin.random.Random

/**
 * Generates random integers within a range.
 *
 * @param min Minimum value (inclusive)
 * @param max Maximum value (inclusive)
 */
class RandomIntRange(
    private val min: Int,
    private val max: Int
) : RandomIntSource {
    /**
     * Adds 1 because the upper bound is exclusive. It throws when min > max or max is
     * Int.MAX_VALUE.
     */
    override fun next(): Int = Random.nextInt(min, max + 1)
}
