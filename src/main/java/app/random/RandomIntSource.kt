package app.random

/**
 * Source of random integers.
 */
interface RandomIntSource {
    /**
     * Each call may give a new value. The range is left to implementations.
     */
    fun next(): Int
}
