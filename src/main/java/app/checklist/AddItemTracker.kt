/*
 * Declares the add-item screen actions that an analytics tracker must log.
 */
package app.checklist

interface AddItemTracker {
    fun logDeviceId()
    fun logAddItemTapped()
    fun logCustomItemTapped()
    fun logSearchTapped()
    fun logCancelTapped()
}
