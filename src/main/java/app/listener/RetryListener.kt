/*
 * No-argument retry callback; as a fun interface it accepts a lambda.
 */
package app.listener

fun interface RetryListener {
    fun onRetry()
}
