/*
 * Declares the brazeAttribute command under TRACKING; the inherited handle does nothing and
 * returns null.
 */
package app.zenravik.bridge

class BrazeAttributeAction : ZenraVikActionBase() {

    override val category = ActionCategory.TRACKING
    override val commandName = "brazeAttribute"
}
