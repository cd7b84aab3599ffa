/*
 * A single callback that DormantAccountDialog fires when reactivation is requested.
 */
package app.dialog

interface ReleaseCallback {

    fun onRelease()
}
