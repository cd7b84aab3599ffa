/*
 * Declares only its command name and category; everything else is inherited.
 */
package app.zenravik.bridge

@Suppress("unused")
class SetSwipeBackHandler : ZenraVikActionBase() {

    override val commandName: String = "setSwipeBack"
    override val category: ActionCategory = ActionCategory.COMMON
}
