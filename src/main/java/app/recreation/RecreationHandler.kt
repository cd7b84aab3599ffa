/*
 * Callbacks for a fresh start or a recreation; both default to doing nothing.
 */
package app.recreation

interface RecreationHandler {

    fun onFirstCreate() {}

    fun onRecreate() {}
}
