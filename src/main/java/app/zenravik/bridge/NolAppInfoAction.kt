/*
 * Handles nolAppInfo under AUTH by replying with the cache's clientInfo serialized to JSON by
 * Gson. The value is read fresh on every call, so the reply reflects its current state.
 */
package app.zenravik.bridge

import com.google.gson.Gson
import com.telretec.triple.feature.zenravik.ZenraVikCache

class NolAppInfoAction(
    zenraVikViewHelper: ZenraVikCache
) : ZenraVikHandler {

    private val helper = zenraVikViewHelper

    override val category = ActionCategory.AUTH
    override val commandName = "nolAppInfo"

    override suspend fun handle(
        message: ZenraVikMessage,
        interactor: ZenraVikInteractor
    ): String? = helper.clientInfo.let {
        Gson().toJson(it)
    }
}
