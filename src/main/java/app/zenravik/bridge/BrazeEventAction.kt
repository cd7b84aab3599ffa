/*
 * Declares the brazeEvent command under TRACKING; the inherited handle does nothing and returns
 * null.
 */
package app.zenravik.bridge

class BrazeEventAction : ZenraVikActionBase() {

    override val category = ActionCategory.TRACKING
    override val commandName = "brazeEvent"
}
