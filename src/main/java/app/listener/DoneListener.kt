/*
 * Single no-argument callback that signals completion.
 */
package app.listener

interface DoneListener {
    fun onDone()
}
