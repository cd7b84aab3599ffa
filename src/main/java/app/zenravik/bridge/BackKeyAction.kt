/*
 * Handles backKeyFunc by running the script from the func parameter in the page through the
 * interactor, and it never replies.
 */
package app.zenravik.bridge

import app.extension2.isNotNullOrEmpty

class BackKeyAction : ZenraVikHandler {

    override val category = ActionCategory.COMMON
    override val commandName = "backKeyFunc"

    override suspend fun handle(
        message: ZenraVikMessage,
        interactor: ZenraVikInteractor
    ): String? {
        val script = message.getParamValue<String>("func")
        if (script.isNotNullOrEmpty) {
            // The !! cannot fail here because the check above rules out null.
            interactor.evaluateScript(script!!)
        }
        return null
    }
}
