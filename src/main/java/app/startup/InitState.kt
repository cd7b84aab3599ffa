/*
 * Keeps a process-wide flag that markInitialized sets to true.
 */
package app.startup

object InitState {
    private var initialized = false
    private val className = InitState::class.java.canonicalName

    @JvmStatic
    fun markInitialized() {
        initialized = true
    }
}
