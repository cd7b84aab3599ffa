/*
 * Declares two no-argument callbacks, one per dialog option, which DialogActionTracker implements
 * by sending analytics events.
 */
package app.destination.dialog

interface ActionListener {
    fun showManualEntry()
    fun showRecommendations()
}
